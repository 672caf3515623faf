/*
 * Turns fare and payment data into UI text and list items. createFareText, reached through
 * FareState.toFareText, picks a fixed string for unavailable or free fares and formats a price
 * otherwise. A formatted price is wrapped for scheduled rides and again when a payment method is
 * known. toPaymentMethodItem builds a SolmeLorItem for one payment method. The item's callback
 * pushes OnPaymentMethodSelected into the given consumer, and its analytics event depends on the
 * method's type.
 */
package app.booking

import emitter.ActionEmitter
import app.analytics.BookingChangePaymentCCCtaTap
import app.analytics.CashPaymentCtaTap
import app.analytics.PayPalPaymentCtaTap
import app.analytics.PosPayCtaTap
import app.analytics.SCreditsCtaTap
import app.analytics.SepaCtaTapEvent
import app.payment.FormatMoneyAction
import app.payment.PaymentMethodMapperSource
import money.Money
import payment.PaymentMethod
import app.ride.FareState
import app.ride.EldeZo as EldeZo2
import app.ride.isScheduled
import solmelor.SolmeLorItem
import com.dormeria.lib.api.models.ApiFareResponse
import resources.StringRes
import text.TextRef

private fun createFareText(
    fareState: FareState,
    paymentMethod: PaymentMethod?,
    formatMoneyAction: FormatMoneyAction,
    paymentMethodMapperSource: PaymentMethodMapperSource,
    eldeZo: EldeZo2?,
): TextRef = when (fareState) {
    FareState.Unavailable ->
        TextRef.of(StringRes.fare_unavailable)

    FareState.Free ->
        TextRef.of(StringRes.fare_free)

    is FareState.Price -> {
        // Passes true as the second argument only when the fare type is ESTIMATE.
        var payment = formatMoneyAction(
            Money(fareState.amount, fareState.currency),
            fareState.type == ApiFareResponse.BookingPriceType.ESTIMATE,
        )
        // Both wrappers may apply: first the schedule text, then the payment method text.
        if (eldeZo.isScheduled()) {
            payment = TextRef.of(StringRes.fare_scheduled, payment)
        }
        // A null method leaves the text without any payment method part.
        if (paymentMethod != null) {
            payment = TextRef.of(
                StringRes.fare_with_payment_method,
                payment,
                paymentMethodMapperSource.mapPaymentMethod(paymentMethod),
            )
        }
        payment
    }
}

internal fun FareState.toFareText(
    paymentMethod: PaymentMethod?,
    formatMoneyAction: FormatMoneyAction,
    paymentMethodMapperSource: PaymentMethodMapperSource,
    eldeZoDetails: EldeZo2?,
): TextRef = createFareText(this, paymentMethod, formatMoneyAction, paymentMethodMapperSource, eldeZoDetails)

internal fun PaymentMethod.toPaymentMethodItem(
    formatPaymentMethodAction: PaymentMethodMapperSource,
    change: io.reactivex.rxjava3.functions.Consumer<Any>,
): SolmeLorItem {
    val text: TextRef = formatPaymentMethodAction.mapPaymentMethod(this)
    // Tapping the item sends OnPaymentMethodSelected, carrying this same method, to the change
    // consumer.
    return SolmeLorItem(
        text = text,
        callback = { change.accept(PaymentAction.OnPaymentMethodSelected(this)) },
        analyticsEvent = when (this) {
            // As an expression without an else branch, this when must cover every PaymentMethod
            // case, so any new case needs its own analytics event here.
            PaymentMethod.CashMethod -> CashPaymentCtaTap
            is PaymentMethod.CreditCard -> BookingChangePaymentCCCtaTap
            is PaymentMethod.InVehicleMethod -> PosPayCtaTap
            is PaymentMethod.SepaDebitMethod -> SepaCtaTapEvent
            PaymentMethod.CallaRaMethod -> SCreditsCtaTap
            is PaymentMethod.PayPalMethod -> PayPalPaymentCtaTap
        },
    )
}
