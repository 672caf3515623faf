/*
 * Declares a payment for a ride, with optional payment id and method, reporting only success or
 * failure.
 */
package app.payment

import androidx.fragment.app.Fragment
import payment.PaymentMethod
import io.reactivex.rxjava3.core.Single

interface PaymentMethodAction {
    fun purchasePayment(
        hostFragment: Fragment,
        rideId: String,
        paymentId: String?,
        amountCents: Int,
        paymentMethod: PaymentMethod?,
    ): Single<FetchResult<Unit>>
}
