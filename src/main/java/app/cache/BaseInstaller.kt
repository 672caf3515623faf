/*
 * A process-wide holder: setInstance must run before any read of instance or component, since
 * reading the lateinit field earlier throws UninitializedPropertyAccessException.
 */
package app.cache

import app.products.GetAllProductsAction
import product.picker.SelectedProductListener

interface BaseInstaller {
    fun getAllProductsAction(): GetAllProductsAction
    val selectedProductIdStore: SelectedProductListener

    companion object {
        lateinit var instance: BaseInstaller
        @JvmName("assignInstance") fun setInstance(value: BaseInstaller) { instance = value }
        val component: BaseInstaller get() = instance
    }
}
