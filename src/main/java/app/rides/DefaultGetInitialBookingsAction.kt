/*
 * Loads the first rides page for a charge status and, only for the ACTIVE filter, all series
 * bookings, then merges both into one result. The two loads run one after the other, and the
 * current-ride lookup runs last.
 */
package app.rides

import app.ride.payment.ChargeStatus
import app.rides.BookingsPageLoader.BookingsPageResult
import app.rides.RideBookingsAndSeriesLoader.BookingsAndSeriesResult
import app.rides.EldeZoLoader.EldeZoResult
import currentride.GetCurrentRideAction

class DefaultGetInitialBookingsAction(
    private val getBookingsForPageAction: BookingsPageLoader,
    private val getAllSeriesBookingsAction: EldeZoLoader,
    private val getCurrentRideAction: GetCurrentRideAction,
) : RideBookingsAndSeriesLoader {
    override suspend fun loadBookingsAndSeries(state: ChargeStatus): BookingsAndSeriesResult {
        val rideBookingsResult = getBookingsForPageAction.loadBookingsPage(
            page = 1,
            chargeStatus = state,
        )
        val isActiveFilter = state == ChargeStatus.ACTIVE
        // For other filters series are not requested, and null stands for "not loaded".
        val eldeZoBookingsResult = if (isActiveFilter) getAllSeriesBookingsAction.invoke() else null

        // Failure is returned only when rides failed and series either failed or were not
        // requested. The message comes from the rides failure.
        if (rideBookingsResult is BookingsPageResult.Failure &&
            (eldeZoBookingsResult is EldeZoResult.Failure || eldeZoBookingsResult == null)
        ) {
            return BookingsAndSeriesResult.Failure(userMessage = rideBookingsResult.userMessage)
        }

        val rideBookingsPageSuccess = rideBookingsResult as? BookingsPageResult.Success
        val eldeZoSuccess = eldeZoBookingsResult as? EldeZoResult.Success

        // On partial success a failed part becomes an empty list, and failed rides are reported as
        // the last page.
        return BookingsAndSeriesResult.Success(
            rideBookings = rideBookingsPageSuccess?.rideBookings ?: emptyList(),
            isLastPageOfRides = rideBookingsPageSuccess?.isLastPage ?: true,
            eldeZoBookings = eldeZoSuccess?.eldeZoBookings ?: emptyList(),
            hasOngoingRide = getCurrentRideAction() != null,
        )
    }
}
