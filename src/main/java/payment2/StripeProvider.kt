/*
 * Supplies a Stripe instance through a suspending load call.
 */
package payment2

import com.stripe.android.Stripe as StripeInstance

interface StripeProvider {
    suspend fun loadStripe(): StripeInstance
}
