/*
 * Stores the selected payment method as the preferred one through a PaymentMethodStore.
 */
package app.payment

import app.payment2.PaymentMethodStore
import payment.PaymentMethod

class PreferredPaymentMethodSaver(
    private val preferredPaymentMethodRepository: PaymentMethodStore
) : PaymentMethodSelector {
    /**
     * A null selection is passed on to persistPaymentMethod as it is.
     */
    override fun select(paymentMethod: PaymentMethod?) {
        preferredPaymentMethodRepository.persistPaymentMethod(paymentMethod)
    }
}
