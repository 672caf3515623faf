package payment2

import app.payments.StripeInstance

interface StripeProvider {
    /**
     * May return null, so callers must handle a missing Stripe instance.
     */
    suspend fun loadStripe(): StripeInstance?
}
