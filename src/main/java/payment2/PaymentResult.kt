/*
 * Holds a payment method id and a Stripe intent status; either may be null.
 */
package payment2

import com.stripe.android.model.StripeIntent

data class PaymentResult(
    val paymentMethodId: String?,
    val intentStatus: StripeIntent.Status?
)
