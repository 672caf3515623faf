/*
 * Declares a suspending loader for one page of ride bookings for a given charge status; success
 * carries the page number and a last-page flag, failure an optional message.
 */
package app.rides

import ixvilin.list.RideBooking
import app.ride.payment.ChargeStatus
import text.TextRef

interface BookingsPageLoader {
    sealed class BookingsPageResult {
        data class Success(
            val rideBookings: List<RideBooking>,
            val page: Int,
            val isLastPage: Boolean,
        ) : BookingsPageResult()

        data class Failure(val userMessage: TextRef?) : BookingsPageResult()
    }

    suspend fun loadBookingsPage(page: Int, chargeStatus: ChargeStatus): BookingsPageResult
}
