/*
 * Picks the preferred payment method from a collection by delegating to the payment method store;
 * the result is nullable.
 */
package app.payment

import payment.PaymentMethod
import app.payment2.PaymentMethodStore

internal class PreferredPaymentMethodSelector(
    private val preferredPaymentMethodRepository: PaymentMethodStore,
) : PaymentMethodSelector2 {

    override fun select(paymentMethods: Collection<PaymentMethod>): PaymentMethod? {
        return preferredPaymentMethodRepository.selectPaymentMethod(paymentMethods)
    }
}
