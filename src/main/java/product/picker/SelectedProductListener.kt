/*
 * Receives a chosen product, or null; set is an alias for onProductSelected.
 */
package product.picker

import com.dormeria.lib.api.models.ApiProduct

interface SelectedProductListener {
    fun onProductSelected(product: ApiProduct?)
    fun set(product: ApiProduct?) = onProductSelected(product)
}
