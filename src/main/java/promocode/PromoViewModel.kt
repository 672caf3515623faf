package promocode

import com.dormeria.lib.api.models.ApiRedeemedPromoCodeResponse
import java.util.Optional
import app.ride.payment.CreditType
import px.o_2
import py.a
import text.TextRef

class PromoViewModel(promoType: CreditType, redeemer: PromoCodeRedeemer, initialCode: String?) : PromoCodeViewModel() {

    /**
     * One-off signals from the store travel here, apart from state, so a successful redeem is not
     * re-derived from state.
     */
    private val actions = ry.b_2.M0<Signal>()
    private val store = createStore({ actions.f(it) }, promoType, redeemer, initialCode)

    /**
     * Registering the store ties its lifetime to this view model's disposables.
     */
    init {
        disposables.a(store)
    }

    override fun errorState(): o_2<Optional<TextRef>> {
        return store.state.Y { it.error }.y()
    }

    override fun loading(): o_2<Boolean> {
        return store.state.Y { it.loading }.y()
    }

    override fun promoCodeText(): o_2<String> {
        return store.state.Y { it.promoCodeText }.y()
    }

    /**
     * Disables redeeming while a request runs, so a code is not submitted twice. Whitespace-only
     * text counts as empty.
     */
    override fun codeValid(): o_2<Boolean> {
        return store.state.Y { !it.promoCodeText.isBlank() && !it.loading }.y()
    }

    override fun redeemError(): o_2<TextRef?> {
        return store.state.Y { it.redeemButtonText }.y()
    }

    override fun redeemedCodes(): o_2<Set<ApiRedeemedPromoCodeResponse>> {
        return store.state.Y { it.redeemedCodes }.y()
    }

    /**
     * Only RedeemedSuccess signals trigger navigation, and their payload is dropped.
     */
    override fun navigationEvents(): o_2<Unit> {
        return actions.e0(Signal.RedeemedSuccess::class.java).Y { }
    }

    override fun redeem() {
        store.change.accept(PromoEvent.RedeemEvent)
    }

    override fun enterCode(text: String) {
        store.change.accept(PromoEvent.TextChanged(text))
    }
}
