/*
 * Gives implementers a single read-only way to expose a FailedPaymentViewModel.
 */
package failedpayment

interface RideBookingHolder {
    val rideBooking: FailedPaymentViewModel
}
