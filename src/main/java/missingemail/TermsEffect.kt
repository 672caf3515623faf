/*
 * Effects: show the terms dialog, show an error, or save an email.
 */
package missingemail

sealed class TermsEffect {
    data object ShowTosDialogEffect : TermsEffect()
    data object ShowErrorMessageEffect : TermsEffect()
    data class SaveEffect(val email: String) : TermsEffect()
}
