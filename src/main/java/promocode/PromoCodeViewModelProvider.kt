/*
 * Declares one accessor that supplies a PromoCodeViewModel.
 */
package promocode

interface PromoCodeViewModelProvider {
    fun viewModel(): PromoCodeViewModel
}
