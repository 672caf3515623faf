/*
 * Declares a suspending purchase call whose result is failure, success or a 3-D Secure step to
 * confirm. For that step, the caller must run confirmPayment with a fragment.
 */
package app.payment

import androidx.fragment.app.Fragment
import payment.PaymentMethod

interface PurchaseBookingExecutor {
    suspend fun executePurchase(fragment: Fragment, tries: Int, captchaTokenIds: List<String>, paymentMethod: PaymentMethod): PurchaseResult

    sealed class PurchaseResult {
        data object Failure : PurchaseResult()
        data object Success : PurchaseResult()
        /**
         * confirmPayment is a suspend lambda taking the fragment, so it must be called from a
         * coroutine.
         */
        data class Stripe3DSecure(val confirmPayment: suspend (Fragment) -> Unit) : PurchaseResult()
    }
}
