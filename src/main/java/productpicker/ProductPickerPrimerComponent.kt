/*
 * Declares the Dagger component contract that hands out the product picker view model.
 */
package productpicker

import app.productpicker.ProductPickerViewModel

interface ProductPickerPrimerComponent {
    fun getPrimerComponent(): ProductPickerViewModel
}
