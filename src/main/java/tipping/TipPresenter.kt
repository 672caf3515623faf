/*
 * Turns tipping state and one-shot effects into display streams for a tip screen, and forwards
 * user input as changes. Input methods push TippingChange values into store.change, and most
 * streams keep only EldeZo2.Loaded states and format one field each. Effects arrive on
 * effectRelay, which is handed to tippingDialog. A PublishRelay replays nothing, so an effect
 * published before a stream is subscribed is lost.
 */
package tipping

import androidx.fragment.app.Fragment
import app.analytics.AnalyticsEvent
import app.analytics.RideTipChangePaymentCashTap
import app.analytics.RideTipChangePaymentCcTap
import app.analytics.RideTipChangePaymentPayPalTap
import app.analytics.RideTipChangePaymentPosPayTap
import app.analytics.SCreditsPaymentTap
import app.analytics.SepaPaymentTap
import app.payment.FormatMoneyAction
import app.payment.PaymentMethodMapperSource
import app.payment.TipFetcher
import com.dormeria.ui.utils.SolmeLorItem
import io.reactivex.rxjava3.core.Observable
import de.halfbit.knot3.Knot as BookingKnot
import payment.PaymentMethod
import resources.StringRes
import app.rx.mapNotNull
import com.jakewharton.rxrelay3.PublishRelay
import text.TextRef
import tipping2.TippingLoader

class TipPresenter(
    formatMoneyAction: FormatMoneyAction,
    formatPaymentMethodAction: PaymentMethodMapperSource,
    loadInitialTippingDataAction: TippingLoader,
    purchaseTipAction: TipFetcher
) : TipViewModel() {

    private val moneyFormatter = formatMoneyAction
    private val paymentMethodFormatter = formatPaymentMethodAction

    /**
     * Must stay above store, because property initializers run in declaration order and
     * tippingDialog would otherwise receive null.
     */
    private val effectRelay: PublishRelay<TipEffect2> = PublishRelay.create()
    private val store: BookingKnot<EldeZo2, TippingChange> = tippingDialog(
        effectRelay,
        loadInitialTippingDataAction, purchaseTipAction
    )

    //region data
    override val successMessages = store.state
        .ofType(EldeZo2.Loaded::class.java)
        .map { sm ->
            val max = sm.selectAmount()
            // Non-Loaded states are dropped, so nothing shows until data loads; the title embeds
            // the formatted result of selectAmount.
            TextRef.ofResId(StringRes.tipTitle, moneyFormatter.format(max))
        }
        .distinctUntilChanged()

    /**
     * distinctUntilChanged, here and in the streams below, stops the same text being sent again
     * when only other state fields change.
     */
    override val tipLabels = store.state
        .ofType(EldeZo2.Loaded::class.java)
        .map { moneyFormatter.format(it.totalAmount) }
        .distinctUntilChanged()

    override val subtitleMessages = store.state
        .ofType(EldeZo2.Loaded::class.java)
        .map { moneyFormatter.format(it.fixedAmount) }
        .distinctUntilChanged()

    override val errorMessages = store.state
        .ofType(EldeZo2.Loaded::class.java)
        .map { moneyFormatter.format(it.feeAmount) }
        .distinctUntilChanged()


    /**
     * Emits nothing while loading, so the previous value stays; without distinctUntilChanged, an
     * unchanged amount is emitted again.
     */
    override val titleMessages = store.state
        .ofType(EldeZo2.Loaded::class.java)
        .mapNotNull { if (!it.isLoading) moneyFormatter.format(it.customAmount) else null }

    override val isLoading = store.state
        .ofType(EldeZo2.Loaded::class.java)
        .map { it.isLoading }

    override val tipMessages = store.state
        .ofType(EldeZo2.Loaded::class.java)
        .map { TextRef.ofResId(StringRes.minimumTip, moneyFormatter.format(it.minAmount)) }
        .distinctUntilChanged()

    /**
     * A null payment method emits nothing, so the last label stays instead of being cleared.
     */
    override val messages: Observable<TextRef> = store.state
        .ofType(EldeZo2.Loaded::class.java)
        .mapNotNull { sm ->
            sm.paymentMethod?.let { paymentMethodFormatter.mapPaymentMethod(it) }
        }
        .distinctUntilChanged()

    override val tipOptions: Observable<AnalyticsEvent> = store.state
        .ofType(EldeZo2.Loaded::class.java)
        .mapNotNull<EldeZo2.Loaded, AnalyticsEvent> { sm ->
            val paymentMethod = sm.paymentMethod ?: return@mapNotNull null

            // This when has no else branch and must be exhaustive, so a new PaymentMethod type
            // won't compile until it is mapped here.
            return@mapNotNull when (paymentMethod) {
                PaymentMethod.CashMethod -> RideTipChangePaymentCashTap
                PaymentMethod.InVehicleMethod -> RideTipChangePaymentPosPayTap
                PaymentMethod.CallaRaMethod -> SCreditsPaymentTap
                is PaymentMethod.CreditCard -> RideTipChangePaymentCcTap
                is PaymentMethod.PayPalMethod -> RideTipChangePaymentPayPalTap
                is PaymentMethod.SepaDebitMethod -> SepaPaymentTap
            }
        }
        .distinctUntilChanged()

    /**
     * Each item's callback sends PaymentMethodSelected for its method back into the store; a
     * chooser effect published before subscription is missed.
     */
    override val paymentMethodItems = effectRelay
        .ofType(TipEffect2.ShowPaymentMethodChooser::class.java)
        .map { effect ->
            effect.availablePaymentMethods.map { method ->
                SolmeLorItem(
                    text = paymentMethodFormatter.mapPaymentMethod(method),
                    callback = { store.change.accept(TippingChange.PaymentMethodSelected(method)) }
                )
            }
        }
    //endregion

    //region display
    override val tipSelections = store.state
        .ofType(EldeZo2.Loaded::class.java)
        .map { it.selectedOption }
        .distinctUntilChanged()

    // Sending needs a valid amount or a preset option, a payment method and no purchase in progress
    override val isSendEnabled = store.state
        .map {
            // Any non-Loaded state disables sending; return@map below leaves the map lambda from
            // inside run with the final result.
            it is EldeZo2.Loaded && run {
                // A null maxAmount means no upper bound: with min 1 and custom 0 the check fails,
                // while with min 1, max 10 and custom 5 the closed range contains it.
                val isAmountInRange = if (it.maxAmount == null) {
                    it.customAmount.value >= it.minAmount.value
                } else {
                    (it.minAmount.value..it.maxAmount.value).contains(it.customAmount.value)
                }
                // A preset option overrides a failed range check: custom 0 with First selected
                // still enables sending if a method is set and no purchase is running.
                return@map (isAmountInRange || it.selectedOption != TipOption.None) &&  it.paymentMethod != null && !it.isPurchasing
            }
        }
        .distinctUntilChanged()
    //endregion

    //region feedback
    override val sendResults = effectRelay
        .ofType(TipEffect2.Done::class.java)
        .map { it.isSuccessful }
        .distinctUntilChanged()
        .firstOrError()

    override val isSendInProgress = store.state
        .ofType(EldeZo2.Loaded::class.java)
        .map { it.isPurchasing }
        .distinctUntilChanged()

    /**
     * Not deduplicated; every Loaded state rebuilds the hint text from its resource id and
     * formatted amount.
     */
    override val selectedPaymentMethod = store.state
        .ofType(EldeZo2.Loaded::class.java)
        .map { sm -> sm.hint.map { TextRef.ofResId(it.textResId, moneyFormatter.format(it.amount)) } }

    override val buttonLabels = effectRelay
        .ofType(TipEffect2.Error::class.java)
        .map { it.message }
    //endregion

    //region input
    override fun loadInitialData() = store.change.accept(TippingChange.Cancelled)
    /**
     * Input that is not an integer falls back to 0: "12" gives 12, while "" or "abc" give 0.
     */
    override fun setRideId(input: String) = store.change.accept(TippingChange.AmountSelected(input.toIntOrNull() ?: 0))
    override fun selectTipOption(which: TipOption) = store.change.accept(TippingChange.OptionSelected(which))
    /**
     * Dispatches OpenChooser, not a submit; submission is sent by openPaymentMethodChooser.
     */
    override fun sendTip() = store.change.accept(TippingChange.OpenChooser)
    override fun openPaymentMethodChooser(hostFragment: Fragment) = store.change.accept(TippingChange.Submit(hostFragment))
    /**
     * The string reaches the store unparsed, as RideChosen.
     */
    override fun setPaymentMethodId(rideId: String) = store.change.accept(TippingChange.RideChosen(rideId))
    //endregion
}
