/*
 * Exposes promo code screen state from a store as streams that emit only on change, and forwards
 * user input to the store as events. Signals raised by the store are pushed into a subject, and
 * successful redemptions among them become navigation events.
 */
package promocode

import com.dormeria.lib.api.models.ApiRedeemedPromoCodeResponse
import java.util.Optional
import app.ride.payment.CreditType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.plusAssign
import text.TextRef

class PromoViewModel(promoType: CreditType, redeemer: PromoCodeRedeemer, initialCode: String?) : PromoCodeViewModel() {

    /**
     * Receives store signals. Because this is a PublishSubject, navigation subscribers miss any
     * signal emitted before they subscribe.
     */
    private val actions = io.reactivex.rxjava3.subjects.PublishSubject.create<Signal>()
    private val store = createStore({ actions.onNext(it) }, promoType, redeemer, initialCode)

    init {
        // Disposing the view model's disposables also disposes the store.
        disposables.plusAssign(store)
    }

    override val errorState: Observable<Optional<TextRef>> get() {
        return store.state.map { it.error }.distinctUntilChanged()
    }

    override val loading: Observable<Boolean> get() {
        return store.state.map { it.loading }.distinctUntilChanged()
    }

    override val promoCodeText: Observable<String> get() {
        return store.state.map { it.promoCodeText }.distinctUntilChanged()
    }

    override val codeValid: Observable<Boolean> get() {
        // Redeeming is allowed only for non-blank text while no request is loading, so "  " yields
        // false.
        return store.state.map { !it.promoCodeText.isBlank() && !it.loading }.distinctUntilChanged()
    }

    override val redeemError: Observable<TextRef> get() {
        return store.state.map { it.redeemButtonText }.distinctUntilChanged()
    }

    override val redeemedCodes: Observable<Set<ApiRedeemedPromoCodeResponse>> get() {
        return store.state.map { it.redeemedCodes }.distinctUntilChanged()
    }

    override val navigationEvents: Observable<Unit> get() {
        return actions.ofType(Signal.RedeemedSuccess::class.java).map { }
    }

    override fun redeem() {
        store.change.accept(PromoEvent.RedeemEvent)
    }

    override fun enterCode(text: String) {
        store.change.accept(PromoEvent.TextChanged(text))
    }
}
