/*
 * Inputs for nullable terms acceptance, email entry and saving. SaveSuccess and SaveFailure nest
 * inside SaveInput but extend TermsInput directly.
 */
package missingemail

sealed class TermsInput {
    data class CurrentTermsAcceptedInput(val accepted: Boolean?) : TermsInput()
    data class EmailInput(val email: String) : TermsInput()
    data object SaveInput : TermsInput() {
        data object SaveSuccess : TermsInput()
        data object SaveFailure : TermsInput()
    }
}
