/*
 * Picks one payment method from a collection, or returns null.
 */
package app.payment

import payment.PaymentMethod

interface PaymentMethodSelector2 {
    fun select(
        paymentMethods: Collection<PaymentMethod>
    ): PaymentMethod?
}
