/*
 * Models the private inputs and outputs of the payment flow as a sealed hierarchy, so a when over
 * PaymentAction must cover every case.
 */
package failedpayment

import android.content.Intent
import androidx.fragment.app.Fragment
import payment.PaymentMethod
import text.TextRef

private sealed class PaymentAction {
    data object LoadInitialData : PaymentAction()

    data class Pay(
        val fragment: Fragment,
        val paymentAmount: Int,
        val rideIds: List<String>,
        val paymentMethod: PaymentMethod,
    ) : PaymentAction()

    data class StripeResult(val requestCode: Int, val data: Intent?) : PaymentAction()

    /**
     * ViewEffect groups the cases that hand the view something to act on: a 3-D Secure confirm
     * callback, a message with a retry flag, one ride id to navigate to, or payment method names.
     */
    sealed class ViewEffect : PaymentAction() {
        data class Stripe3DSecure(val confirmPayment: suspend (Fragment) -> Unit) : ViewEffect()

        data class ShowMessage(val message: TextRef, val withRetry: Boolean) : ViewEffect()

        data class NavigateToRideStatus(val rideId: String) : ViewEffect()

        data class ShowPaymentMethods(val paymentMethods: List<String>) : ViewEffect()
    }
}
