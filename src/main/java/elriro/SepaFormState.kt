/*
 * Describes the SEPA form screen as loading, failed, or ready with name, email, company, the
 * entered IBAN (empty by default) and the current SepaState operation (Idle by default).
 */
package elriro

internal sealed class SepaFormState {

    data object SepaFormLoading : SepaFormState()

    data class SepaFormReady(
        val name: String,
        val email: String,
        val company: String,
        val iban: String = "",
        val operation: SepaState = SepaState.Idle,
    ) : SepaFormState()

    data object SepaFormFailed : SepaFormState()
}
