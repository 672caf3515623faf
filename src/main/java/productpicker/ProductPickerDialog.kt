package productpicker

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.dormeria.lib.api.models.ApiProduct
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dormeria.app.R

/**
 * A single-choice list of the products with the selected one checked; picking another product
 * reports it and closes the dialog.
 */
fun createProductPickerDialog(
    context: Context,
    products: List<ApiProduct>,
    selectedProduct: ApiProduct,
    onProductSelected: (ApiProduct) -> Unit,
): AlertDialog {
    val names = products.map { it.name }.toTypedArray()
    val checked = products.indexOfFirst { it.id == selectedProduct.id }
    return MaterialAlertDialogBuilder(context)
        .setTitle(R.string.product_picker_title)
        .setSingleChoiceItems(names, checked) { dialog, which ->
            val product = products[which]
            if (product.id != selectedProduct.id) {
                onProductSelected(product)
            }
            dialog.dismiss()
        }
        .create()
}
