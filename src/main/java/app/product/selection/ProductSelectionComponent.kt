/*
 * Holds one process-wide ProductSelectionComponent in a lateinit companion field. setInstance must
 * run before get or holder, which both return that same field and throw if it is still unset.
 */
package app.product.selection

import product.picker.GetSelectedProductAction
import product.picker.SelectedProductListener

interface ProductSelectionComponent {

    val selectedProductIdStore: SelectedProductListener
    val selectedProductAction: GetSelectedProductAction

    companion object {
        lateinit var instance: ProductSelectionComponent
        @JvmName("assignInstance") fun setInstance(value: ProductSelectionComponent) { instance = value }
        fun get(): ProductSelectionComponent = instance
        fun holder(): ProductSelectionComponent = instance
    }
}
