/*
 * SEPA outcome: success with name, email and company, or failure.
 */
package elriro

sealed class SepaResult {
    data class Success(val name: String, val email: String, val company: String) : SepaResult()
    data object Failure : SepaResult()
}
