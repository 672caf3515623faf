/*
 * Streams the selected product by joining the stored selected id with the full product list. Each
 * time either source emits, combineLatest recomputes the result, so a new stored id or a reloaded
 * list produces a fresh Success or Error. A failed product load is logged as a warning and turned
 * into Error.
 */
package product.picker

import app.logging.Logger
import app.logging.Severity
import optional.unwrapOptional
import app.products.GetAllProductsAction
import app.reactive.PreferenceSource
import product.picker.GetSelectedProductAction.GetSelectedProductResult
import io.reactivex.rxjava3.core.Observable

internal class DefaultGetSelectedProductAction(
    private val getAllProductsAction: GetAllProductsAction,
    private val selectedProductIdListener: PreferenceSource<String>,
) : GetSelectedProductAction {

    override fun invoke(): Observable<GetSelectedProductResult> {
        val selectedProductId = selectedProductIdListener.observe()
        val allProducts = getAllProductsAction.invoke().toObservable()

        // Nothing is emitted until both the preference and the product list have emitted at least
        // once.
        return Observable.combineLatest(selectedProductId, allProducts) { selectedId, result ->
            when (result) {
                is GetAllProductsAction.Result.Error -> {
                    if (Logger.isLoggable(Severity.WARN)) {
                        Logger.warn(this, "error on loading all products", null)
                    }
                    GetSelectedProductResult.Error
                }
                is GetAllProductsAction.Result.Success -> {
                    val products = result.products
                    // For products with ids a, b, c, a stored id of b picks b, while an id that
                    // matches none picks c.
                    val selectedProduct = products.find { it.id == selectedId.unwrapOptional() }
                        ?: products.lastOrNull()
                    // Without a product matching the stored id, the last product of the list is taken;
                    // an empty list yields an error result.
                    if (selectedProduct == null) {
                        GetSelectedProductResult.Error
                    } else {
                        GetSelectedProductResult.Success(
                            product = selectedProduct,
                        )
                    }
                }
            }
        }
    }
}
