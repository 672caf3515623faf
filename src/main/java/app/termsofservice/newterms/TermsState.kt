/*
 * Says whether the three legal URLs are still loading or are all available for the dialog's links.
 */
package app.termsofservice.newterms

sealed interface TermsState {
    data object Loading : TermsState
    data class Ready(
        val termsOfServiceUrl: String,
        val privacyPolicyUrl: String,
        val imprintUrl: String,
    ) : TermsState
}
