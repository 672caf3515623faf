package app.products.select

import app.products.GetAllProductsAction
import app.reactive.PreferenceSource
import optional.orNull
import product.picker.SelectedProductListener
import io.reactivex.rxjava3.core.Single as u_2
import io.reactivex.rxjava3.functions.BiFunction as b_2
import java.util.Optional

class AutoSelectSingleProduct(
    private val getAllProductsAction: GetAllProductsAction,
    private val selectedProductIdListener: PreferenceSource<String>,
    private val saveSelectedProductAction: SelectedProductListener
) : AutoSelectAction {

    // Emits false when the stored product is still offered or the only product was selected,
    // true when the selection was cleared, the products could not be loaded or an error occurred.
    override fun invoke(): u_2<Boolean> {
        return u_2.zip(
            getAllProductsAction(),
            selectedProductIdListener.observe().firstOrError(),
            b_2 { productResult: GetAllProductsAction.Result, storedProductId: Optional<String> ->
                when (productResult) {
                    is GetAllProductsAction.Result.Success -> {
                        // An empty Optional gives null here, so it matches only a product whose id
                        // is null. When the stored product is still offered, nothing is saved
                        // again.
                        if (isSelectedProductInList(productResult, storedProductId.orNull())) {
                            return@b_2 false
                        }

                        // Exactly one product is selected even if another id was stored. An empty
                        // list falls through to clearing.
                        if (checkSingleProduct(productResult)) {
                            saveSelectedProductAction.onProductSelected(productResult.products.first())
                            return@b_2 false
                        }

                        // The stored id is gone and there are zero or several products, so the
                        // selection is cleared rather than left stale.
                        saveSelectedProductAction.onProductSelected(null)
                    }
                    // An error leaves the stored selection untouched but still emits true.
                    GetAllProductsAction.Result.Error -> {
                        // do nothing
                    }
                }

                return@b_2 true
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
