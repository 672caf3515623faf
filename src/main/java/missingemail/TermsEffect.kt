package missingemail

sealed class TermsEffect {
    data object ShowTosDialog : TermsEffect()
    data object ShowErrorMessage : TermsEffect()
    /**
     * Save carries the email to store, unlike the argument-free effects.
     */
    data class Save(val email: String) : TermsEffect()
}
