/*
 * Carries the product list, the current selection and the selection callback for a picker dialog.
 */
package app.session

import com.dormeria.lib.api.models.ApiProduct

/**
 * Because it is a data class, equality and hashing include the onSelected lambda.
 */
data class ProductPickerDialogData(
  val products: List<ApiProduct>,
  val selectedProduct: ApiProduct,
  val onSelected: (ApiProduct) -> Unit
) {
  val onProductSelected: (ApiProduct) -> Unit get() = onSelected
}
