/*
 * Declares a yes-or-no check of whether a given string value is allowed.
 */
package app.settings

interface Validator {

    fun isAllowed(value: String): Boolean

}
