/*
 * Pairs a product with whether it is currently selected in the list.
 */
package app.products2

import com.dormeria.lib.api.models.ApiProduct

data class ProductItem(
    val product: ApiProduct,
    val selected: Boolean
)
