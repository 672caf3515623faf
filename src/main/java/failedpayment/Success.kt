/*
 * Carries the loaded amount and its display text, the bookings, the available payment methods and
 * an optional preferred method.
 */
package failedpayment

import ixvilin.list.RideBooking
import payment.PaymentMethod
import text.TextRef

data class Success(
    val paymentAmount: Int,
    val paymentAmountText: TextRef,
    val rideBookings: List<RideBooking>,
    val paymentMethods: List<PaymentMethod>,
    val preferredPaymentMethod: PaymentMethod?,
) : RideAction()
