/*
 * Drives a product-picking screen with a Knot state machine. Public calls push changes, and the
 * reducer moves between loading, ready, failure, saving and done states, optionally emitting
 * actions. The action handlers fetch products or pass the chosen product to the listener, and feed
 * their results back as changes. Observers read streams derived from the one shared state.
 * loadInitialData has to be called first, because the knot starts in Initial and only Start
 * triggers fetching.
 */
package app.productpicker

import app.knot.named
import app.products.GetAllProductsAction
import app.products2.ProductItem
import resources.StringRes
import com.dormeria.lib.api.models.ApiProduct
import de.halfbit.knot3.knot
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.ofType
import io.reactivex.rxjava3.kotlin.plusAssign
import product.picker.SelectedProductListener
import text.TextRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.asFlow

/**
 * Both dependencies are used only inside the action handlers below, so the reducer itself has no
 * side effects.
 */
class DefaultProductPickerViewModel(
    getAllProductsAction: GetAllProductsAction,
    saveSelectedProductAction: SelectedProductListener
) : ProductPickerViewModel2() {
    /**
     * Each change is reduced against the current state and returns the next state either alone
     * (.only) or together with an action that the actions block performs.
     */
    private val state = knot<ProductPickerState, ProductPickerChange, ProductPickerAction> {
        named("ProductPickerPrimer")
        state {
            initial = ProductPickerState.Initial
        }
        changes {
            reduce { change ->
                when (change) {
                    // Start is ignored while loading; in other states it reloads, e.g. after Failure.
                    ProductPickerChange.Start ->
                        if (this is ProductPickerState.LoadingInitialData) this.only
                        else ProductPickerState.LoadingInitialData + ProductPickerAction.LoadInitialData
                    is ProductPickerChange.Result.Success ->
                        when (this) {
                            // Success is accepted only while loading, and the first product starts
                            // selected: products [A, B, C] give A selected and B and C unselected.
                            ProductPickerState.LoadingInitialData ->
                                ProductPickerState.Ready(change.products.mapIndexed { index, it ->
                                    ProductItem(product = it, selected = index == 0)
                                }).only
                            else -> unexpected(change)
                        }
                    is ProductPickerChange.Result.Error ->
                        when (this) {
                            is ProductPickerState.LoadingInitialData ->
                                ProductPickerState.Failure(change.errorMessage).only
                            else -> unexpected(change)
                        }
                    is ProductPickerChange.ProductSelected ->
                        when (this) {
                            is ProductPickerState.Ready ->
                                copy(productItems = productItems.map {
                                    // Marks every item equal to the picked product as selected and
                                    // clears the rest; a product absent from the list leaves
                                    // nothing selected, so a later ProductChosen stays in Ready.
                                    it.copy(selected = it.product == change.product)
                                }).only
                            else -> unexpected(change)
                        }
                    ProductPickerChange.ProductChosen ->
                        when (this) {
                            is ProductPickerState.Ready -> {
                                // Stays in Ready when no item is selected, e.g. after
                                // loading an empty list.
                                val chosenProduct = productItems.firstOrNull { it.selected }?.product
                                if (chosenProduct == null) this.only
                                else ProductPickerState.Saving(chosenProduct) +
                                    ProductPickerAction.Save(chosenProduct)
                            }
                            else -> unexpected(change)
                        }
                    // Saved comes only from the Save action, and reaching Done is what releases
                    // doneSignal.
                    ProductPickerChange.Saved ->
                        when (this) {
                            is ProductPickerState.Saving -> ProductPickerState.Done.only
                            else -> unexpected(change)
                        }
                }
            }
        }
        actions {
            perform<ProductPickerAction.LoadInitialData> {
                // Each fetch result becomes a change; for an error result the message is always
                // the fixed productsLoadingError string, and nothing from the result itself is
                // used.
                flatMapSingle {
                    getAllProductsAction().map { result ->
                        when (result) {
                            is GetAllProductsAction.Result.Success -> ProductPickerChange.Result.Success(result.products)
                            is GetAllProductsAction.Result.Error -> ProductPickerChange.Result.Error(
                                TextRef.from(
                                    StringRes.productsLoadingError
                                )
                            )
                        }
                    }
                }
            }
            perform<ProductPickerAction.Save> {
                flatMapSingle {
                    // The listener is called synchronously before Saved is emitted, so Done is
                    // reached only after the call returns.
                    saveSelectedProductAction.onProductSelected(it.product)
                    Single.just(ProductPickerChange.Saved)
                }
            }
        }
    }

    init {
        // Adding the knot to the inherited disposables ties its subscriptions to the view model's
        // disposal.
        disposables += state
    }

    /**
     * Succeeds on the first Done state; firstOrError fails with NoSuchElementException if the
     * state stream completes before Done.
     */
    private val doneSignal: Single<Unit> = state.state
        .ofType<ProductPickerState.Done>()
        .map { Unit }
        .distinctUntilChanged()
        .firstOrError()

    /**
     * Takes only the first Ready list, so selection changes made later by ProductSelected never
     * reach observeProducts.
     */
    private val products: Single<List<ProductItem>> = state.state
        .ofType<ProductPickerState.Ready>()
        .map { it.productItems }
        .distinctUntilChanged()
        .firstOrError()

    /**
     * LoadingInitialData is filtered out before distinctUntilChanged, so two failures in a row
     * with equal messages emit once, even with a reload between them.
     */
    private val errorMessages: Observable<TextRef> = state.state
        .ofType<ProductPickerState.Failure>()
        .map { it.errorMessage }
        .distinctUntilChanged()

    /**
     * True only in Ready: the button is disabled while loading, after a failure and once saving
     * starts.
     */
    private val loaded: Observable<Boolean> = state.state
        .map { it is ProductPickerState.Ready }
        .distinctUntilChanged()

    /**
     * The flow emits a single Unit when Done is reached and then completes.
     */
    override fun observeDone(): Flow<Unit> = doneSignal.toObservable().asFlow()
    override fun observeButtonEnabled(): Observable<Boolean> = loaded

    override fun observeProducts(): Flow<List<ProductItem>> = products.toObservable().asFlow()

    override fun observeErrors(): Observable<TextRef> = errorMessages

    /**
     * Stays in Ready when no item is selected; in any state other than Ready the reducer reaches
     * unexpected.
     */
    override fun onContinue() {
        state.change.accept(ProductPickerChange.ProductChosen)
    }

    override fun onProductSelected(product: ApiProduct) {
        state.change.accept(ProductPickerChange.ProductSelected(product))
    }

    /**
     * Calling this again during a load has no effect, because the reducer ignores Start while
     * loading.
     */
    override fun loadInitialData() {
        state.change.accept(ProductPickerChange.Start)
    }
}
