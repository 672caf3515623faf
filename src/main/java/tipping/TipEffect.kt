/*
 * Lists the one-off effects of the tipping flow as a closed set, so a when over TipEffect can be
 * exhaustive. SendTip bundles the host fragment, ride id, amount and payment method that sending a
 * tip needs.
 */
package tipping

import androidx.fragment.app.Fragment
import money.Money
import payment.PaymentMethod
import text.TextRef

internal sealed class TipEffect {
    data object LoadInitialTipData : TipEffect()
    data class Done(val isSuccessful: Boolean) : TipEffect()
    data class ShowError(val message: TextRef) : TipEffect()
    data class SendTip(
        val hostFragment: Fragment,
        val rideId: String,
        val money: Money,
        val paymentMethod: PaymentMethod
    ) : TipEffect()

    data class ShowPaymentMethodChooser(val availablePaymentMethods: List<PaymentMethod>) : TipEffect()
}
