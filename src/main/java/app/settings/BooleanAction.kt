/*
 * Declares a suspending, parameterless action, called like a function, that yields a Boolean.
 */
package app.settings

interface BooleanAction {

    suspend operator fun invoke(): Boolean

}
