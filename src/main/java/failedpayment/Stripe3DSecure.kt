/*
 * Wraps a suspend callback that confirms a payment with a Fragment.
 */
package failedpayment

import androidx.fragment.app.Fragment

data class Stripe3DSecure(val confirmPayment: suspend (Fragment) -> Unit) :
    RideAction()
