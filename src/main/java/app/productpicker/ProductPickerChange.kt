/*
 * Inputs to the product picker reducer: user events (start, selection, confirmation) and the
 * outcomes of its load and save actions, each accepted only in specific states.
 */
package app.productpicker

import com.dormeria.lib.api.models.ApiProduct
import text.TextRef

internal sealed class ProductPickerChange {
    data object Start : ProductPickerChange()
    sealed class Result : ProductPickerChange() {
        data class Success(val products: List<ApiProduct>) : Result()
        data class Error(val errorMessage: TextRef) : Result()
    }

    data class ProductSelected(val product: ApiProduct) : ProductPickerChange()
    data object ProductChosen : ProductPickerChange()
    data object Saved : ProductPickerChange()
}
