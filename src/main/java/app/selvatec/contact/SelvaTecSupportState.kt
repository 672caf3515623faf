/*
 * States for an error message, from the message alone up to a full SelvaTec email with subject and
 * body.
 */
package app.selvatec.contact

sealed class SelvaTecSupportState {
    data class GenericError(val message: String) : SelvaTecSupportState()
    data class SelvaTecError(
        val message: String,
        val email: String,
        val subject: String,
        val body: String,
    ) : SelvaTecSupportState()
    data class ProviderEmailError(
        val message: String,
        val email: String,
    ) : SelvaTecSupportState()
}
