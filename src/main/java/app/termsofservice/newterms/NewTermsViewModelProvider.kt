/*
 * Gives access to a NewTermsViewModel instance through a single property.
 */
package app.termsofservice.newterms

interface NewTermsViewModelProvider {

    val viewModel: NewTermsViewModel
}
