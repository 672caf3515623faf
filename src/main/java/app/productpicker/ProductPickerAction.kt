/*
 * Side effects the product picker reducer requests: fetching products and saving the choice.
 */
package app.productpicker

import com.dormeria.lib.api.models.ApiProduct

internal sealed class ProductPickerAction {
    data object LoadInitialData : ProductPickerAction()
    data class Save(val product: ApiProduct) : ProductPickerAction()
}
