/*
 * Resolves a product id to a product and passes it to the selected-product listener. The suspend
 * invoke awaits the Rx product load and searches the result by id. An error result becomes an
 * empty list, so a failed load also ends in the not-found warning and nothing is saved.
 */
package app.ride.creation

import app.logging.Logger
import app.logging.Severity
import app.products.GetAllProductsAction
import com.dormeria.lib.api.models.ApiProduct
import kotlinx.coroutines.rx3.await
import product.picker.SelectedProductListener

/**
 * Looks up the product with the passed id among all products and saves it as the selected product.
 */
internal class SelectedProductUpdater(
    private val getAllProductsAction: GetAllProductsAction,
    private val saveSelectedProductAction: SelectedProductListener,
) : UpdateSelectedProductAction {

    override suspend fun invoke(productId: String) {
        // Suspends until the Rx result arrives; the when handles both Error and Success.
        val products: List<ApiProduct> = when (val result = getAllProductsAction().await()) {
            GetAllProductsAction.Result.Error -> {
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.warn(this, "error when loading all products", null)
                }
                emptyList()
            }
            is GetAllProductsAction.Result.Success -> result.products
        }

        // find returns the first match, so when ids repeat only that product is saved.
        val product = products.find { it.id == productId }
        if (product != null) {
            saveSelectedProductAction.onProductSelected(product)
        } else if (Logger.isLoggable(Severity.WARN)) {
            Logger.warn(this, "Could not find any product with id $productId", null)
        }
    }
}
