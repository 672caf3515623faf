package missingemail

sealed class TermsInput {
    data class CurrentTermsAccepted(val accepted: Boolean?) : TermsInput()
    data class Email(val email: String) : TermsInput()
    /**
     * Success and Failure are nested in Save but extend TermsInput directly, not Save.
     */
    data object Save : TermsInput() {
        data object Success : TermsInput()
        data object Failure : TermsInput()
    }
}
