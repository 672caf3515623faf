/*
 * Function type for an action with no arguments and no result.
 */
package app.location

fun interface VoidAction {
    operator fun invoke()
}
