/*
 * Declares what the product picker screen needs from its view model. Products and completion
 * arrive as coroutine flows, button state and errors as RxJava observables, and it also offers
 * handlers for loading, selection and continue.
 */
package app.productpicker

import com.dormeria.lib.api.models.ApiProduct
import com.dormeria.ui.screens.BaseViewModel
import app.products2.ProductItem
import kotlinx.coroutines.flow.Flow
import io.reactivex.rxjava3.core.Observable
import text.TextRef

typealias ProductPickerViewModel = ProductPickerViewModel2

abstract class ProductPickerViewModel2 : BaseViewModel() {
    abstract fun observeDone(): Flow<Unit>
    abstract fun observeButtonEnabled(): Observable<Boolean>
    abstract fun observeProducts(): Flow<List<ProductItem>>
    abstract fun observeErrors(): Observable<TextRef>
    abstract fun onContinue()
    abstract fun onProductSelected(product: ApiProduct)
    abstract fun loadInitialData()
}
