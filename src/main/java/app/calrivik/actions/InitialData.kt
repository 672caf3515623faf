/*
 * Holds the products, payment methods and optional last-used method loaded together.
 */
package app.calrivik.actions

import payment.PaymentMethod
import calrivik.TicketingProduct

data class InitialData(
    val ticketingProducts: List<TicketingProduct>,
    val paymentMethods: List<PaymentMethod>,
    val lastUsedPaymentMethod: PaymentMethod?,
)
