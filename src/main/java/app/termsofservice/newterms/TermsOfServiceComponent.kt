package app.termsofservice.newterms

/**
 * The new-terms graph; DaggerTermsOfServiceComponent builds it.
 */
interface TermsOfServiceComponent {
    fun termsOfServiceViewModel(): NewTermsViewModel
}
