/*
 * Maps the two URL-source payment methods onto the ride payment module's PaymentMethod enum.
 */
package app.payment3

import app.ride.payment.PaymentMethod

internal fun PaymentUrlSource.PaymentMethod.toApiPaymentMethod(): PaymentMethod = when (this) {
    PaymentUrlSource.PaymentMethod.CARD -> PaymentMethod.CARD
    PaymentUrlSource.PaymentMethod.SEPA_DEBIT -> PaymentMethod.SEPA_DEBIT
}
