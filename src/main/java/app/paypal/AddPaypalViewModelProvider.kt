/*
 * Lets a holder, such as a dependency graph, expose the PayPal view model.
 */
package app.paypal

interface AddPaypalViewModelProvider {
    val viewModel: AddPaypalViewModel
}
