/*
 * Implements fetchStatus by adding a PayPal payment method to the repository from the Braintree
 * nonce and secure element it receives.
 */
package app.payment

import app.payment2.PaymentMethodRepository
import io.reactivex.rxjava3.core.Single

internal class PaypalNonceProvider(private val repository: PaymentMethodRepository) : BookingStatusSource {
    override fun fetchStatus(braintreeNonce: String, paypalSecureElement: String): Single<LoadResult> =
        repository.addPaypalPaymentMethod(braintreeNonce, paypalSecureElement)
}
