package tipping

import androidx.fragment.app.Fragment
import payment.PaymentMethod
import text.TextRef

/**
 * Changes of the tipping dialog: the user's input and the results of loading and sending.
 */
sealed class TippingChange {
    data class RideChosen(val rideId: String) : TippingChange()
    data class AmountSelected(val amount: Int) : TippingChange()
    data object OpenChooser : TippingChange()
    data class PaymentMethodSelected(val paymentMethod: PaymentMethod) : TippingChange()
    data class OptionSelected(val option: TipOption) : TippingChange()
    data object Cancelled : TippingChange()

    data class Submit(val host: Fragment) : TippingChange() {
        data class Failed(val error: TextRef? = null) : TippingChange()
        data object Succeeded : TippingChange()
    }
}

/** The tip data of the chosen ride has loaded. */
data class TippingDataLoaded(
    val amounts: TippingData,
    val lastUsedPaymentMethod: PaymentMethod?,
    val availablePaymentMethods: List<PaymentMethod>,
) : TippingChange()

/** Loading the tip data failed with this message. */
data class CreditsViewAction(val error: TextRef) : TippingChange()
