package app.product.selection

import product.picker.GetSelectedProductAction
import product.picker.SelectedProductListener

interface ProductSelectionComponent {

    val selectedProductIdStore: SelectedProductListener
    val selectedProductAction: GetSelectedProductAction

    companion object {
        /**
         * Must be assigned before first access, or reading it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: ProductSelectionComponent
    }
}
