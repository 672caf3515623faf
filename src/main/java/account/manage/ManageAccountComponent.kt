/*
 * Supplies the account screen's view model; the factory calls viewModel() once the generated
 * component is built.
 */
package account.manage

internal interface ManageAccountComponent {
    fun viewModel(): ManageAccountViewModel
}
