/*
 * Describes the stages of the product picker screen: not started, loading, a ready list of items,
 * a failure with message text, saving one chosen product, and finished.
 */
package app.productpicker

import com.dormeria.lib.api.models.ApiProduct
import app.products2.ProductItem
import text.TextRef

sealed class ProductPickerState {
    data object Initial : ProductPickerState()
    data object LoadingInitialData : ProductPickerState()

    data class Ready(
        val productItems: List<ProductItem>,

    ) : ProductPickerState()

    data class Failure(
        val errorMessage: TextRef,
    ) : ProductPickerState()

    data class Saving(
        val product: ApiProduct,
    ) : ProductPickerState()

    data object Done : ProductPickerState()
}
