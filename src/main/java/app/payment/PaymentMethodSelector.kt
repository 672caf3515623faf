/*
 * Accepts a payment method choice, which may be null.
 */
package app.payment

import payment.PaymentMethod

interface PaymentMethodSelector {
    fun select(method: PaymentMethod?)
}
