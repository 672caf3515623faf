/*
 * Contract for checking an e-mail string, returning true when it passes.
 */
package missingemail

interface EmailValidator {
    fun validate(email: String): Boolean
}
