/*
 * Exposes a PayPal store's state as item and loading streams and forwards its effects. Deletions
 * and additions go in as intents.
 */
package app.items

import app.payment.CurrencyLookup
import app.payment.PaymentMethodResultSource
import app.payment.StateSupplier
import com.dormeria.ui.screens.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.subjects.PublishSubject

internal class PaypalListViewModel(
    stateSupplier: StateSupplier,
    paymentMethodResultSource: PaymentMethodResultSource,
    currencyLookup: CurrencyLookup,
) : BaseViewModel() {

    /**
     * Declared before store, so the effect callback has a subject to push into.
     */
    private val effectSubject = PublishSubject.create<ScreenEffect>()

    private val store = createPaypalStore(
        stateSupplier,
        paymentMethodResultSource,
        currencyLookup,
    ) { effectSubject.onNext(it) }

    init {
        // Adds the store to the view model's disposables.
        disposables += store
    }

    val items: Observable<List<PaypalItem>> = store.state
        .map { (it as? ItemsState.LoadedState)?.items ?: emptyList() }
        .distinctUntilChanged()

    /**
     * The spinner is off only in IdleState or after a failed load. For example, a loaded state
     * other than IdleState shows both the list and the spinner.
     */
    val loading: Observable<Boolean> = store.state
        .map { it !is ItemsState.LoadedState.IdleState && it != ItemsState.LoadingItemsFailedState }
        .distinctUntilChanged()

    val effects: Observable<ScreenEffect> = effectSubject

    fun delete(item: PaypalItem) {
        store.change.accept(ItemIntent.DeleteIntent(item.itemId))
    }

    fun add() {
        store.change.accept(ItemIntent.AddIntent)
    }
}
