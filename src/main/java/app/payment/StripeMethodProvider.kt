/*
 * Implements fetchBookingById by adding a Stripe payment method with the given id to the
 * repository.
 */
package app.payment

import app.payment2.PaymentMethodRepository
import io.reactivex.rxjava3.core.Single

internal class StripeMethodProvider(private val repository: PaymentMethodRepository) : BookingFetcher {
    override fun fetchBookingById(stripePaymentMethodId: String): Single<LoadResult> =
        repository.addStripePaymentMethod(stripePaymentMethodId)
}
