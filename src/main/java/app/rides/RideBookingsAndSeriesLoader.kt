/*
 * Suspending loader fetching ride bookings and EldeZoBooking items together for a charge status;
 * success adds a last-page flag for rides and an ongoing-ride flag, failure an optional message.
 */
package app.rides

import ixvilin.list.RideBooking
import ixvilin.list.EldeZoBooking
import app.ride.payment.ChargeStatus
import text.TextRef

interface RideBookingsAndSeriesLoader {
    sealed class BookingsAndSeriesResult {
        data class Success(
            val rideBookings: List<RideBooking>,
            val isLastPageOfRides: Boolean,
            val eldeZoBookings: List<EldeZoBooking>,
            val hasOngoingRide: Boolean,
        ) : BookingsAndSeriesResult()

        data class Failure(val userMessage: TextRef?) : BookingsAndSeriesResult()
    }

    suspend fun loadBookingsAndSeries(chargeStatus: ChargeStatus): BookingsAndSeriesResult
}
