/*
 * Reconciles the stored product selection with the products currently offered. The product load
 * and the first value of the stored-id preference are zipped, so both must finish before any
 * choice is made. A Success result keeps a selection that is still listed, picks the only product,
 * or clears the selection. An Error result changes nothing.
 */
package app.products.select

import app.products.GetAllProductsAction
import app.reactive.PreferenceSource
import optional.orNull
import product.picker.SelectedProductListener
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import java.util.Optional

class AutoSelectSingleProduct(
    private val getAllProductsAction: GetAllProductsAction,
    private val selectedProductIdListener: PreferenceSource<String>,
    private val saveSelectedProductAction: SelectedProductListener
) : AutoSelectAction {

    // Emits false when the stored product is still offered or the only product was selected,
    // true when the selection was cleared, the products could not be loaded or an error occurred.
    override fun invoke(): Single<Boolean> {
        // firstOrError turns a preference stream that completes without a value into an error.
        // onErrorReturn then maps that error to true, and it does the same for exceptions thrown
        // inside the BiFunction.
        return Single.zip(
            getAllProductsAction(),
            selectedProductIdListener.observe().firstOrError(),
            BiFunction { productResult: GetAllProductsAction.Result, storedProductId: Optional<String> ->
                when (productResult) {
                    is GetAllProductsAction.Result.Success -> {
                        if (isSelectedProductInList(productResult, storedProductId.orNull())) {
                            return@BiFunction false
                        }

                        if (checkSingleProduct(productResult)) {
                            saveSelectedProductAction.onProductSelected(productResult.products.first())
                            return@BiFunction false
                        }

                        // This line is reached with zero or several products and no listed match.
                        // For example, with products a and b and stored id c, the selection is
                        // cleared.
                        saveSelectedProductAction.onProductSelected(null)
                    }
                    GetAllProductsAction.Result.Error -> {
                        // do nothing
                    }
                }

                return@BiFunction true
            }
        )
            .onErrorReturn { true }
    }

    private fun isSelectedProductInList(
        productResult: GetAllProductsAction.Result.Success,
        selectedProductId: String?
    ): Boolean {
        return productResult.products.any { it.id == selectedProductId }
    }

    private fun checkSingleProduct(productResult: GetAllProductsAction.Result.Success):
        Boolean {
        return productResult.products.size == 1
    }
}
