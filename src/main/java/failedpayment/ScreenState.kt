/*
 * Lists the screen's private states: initialization, its error, closing, and the Paying and Ready
 * states, which both hold the amount, the bookings and the payment method choices.
 */
package failedpayment

import ixvilin.list.RideBooking
import payment.PaymentMethod
import text.TextRef

private sealed class ScreenState {
    data object Initialization : ScreenState() {
        /**
         * Error is referenced as Initialization.Error but extends ScreenState directly, not
         * Initialization.
         */
        data object Error : ScreenState()
    }

    data object Close : ScreenState()

    data class Paying(
        val paymentAmount: Int,
        val paymentAmountText: TextRef,
        val rideBookings: List<RideBooking>,
        val selectedPaymentMethod: PaymentMethod?,
        val paymentMethods: List<PaymentMethod>,
    ) : ScreenState()

    data class Ready(
        val paymentAmount: Int,
        val paymentAmountText: TextRef,
        val rideBookings: List<RideBooking>,
        val selectedPaymentMethod: PaymentMethod?,
        val paymentMethods: List<PaymentMethod>,
    ) : ScreenState()
}
