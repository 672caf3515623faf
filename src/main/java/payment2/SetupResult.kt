/*
 * Holds a setup's payment method id and Stripe intent status; either may be null.
 */
package payment2

import com.stripe.android.model.StripeIntent

data class SetupResult(
    val paymentMethodId: String?,
    val intentStatus: StripeIntent.Status?
)
