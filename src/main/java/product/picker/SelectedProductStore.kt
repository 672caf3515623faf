/*
 * Persists the selected product's id into a string preference; a null product stores null.
 */
package product.picker

import app.preferences.Preference
import com.dormeria.lib.api.models.ApiProduct

internal class SelectedProductStore(
    private val storage: Preference<String?>,
) : SelectedProductListener {
    override fun onProductSelected(product: ApiProduct?) {
        storage.value = product?.id
    }
}
