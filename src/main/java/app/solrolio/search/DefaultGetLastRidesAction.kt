/*
 * Loads the passenger's past rides from the API and maps the call's outcome onto one of four
 * results: Success, Error, NetworkError or UnknownError.
 */
package app.solrolio.search

import api.PassengerApiBundle
import api.fold
import api.logError
import app.logging.LogUtils
import app.ride.payment.ChargeStatus
import app.solrolio.search.GetLastRidesAction as BaseViewModel

class DefaultGetLastRidesAction(
    private val iokiService: PassengerApiBundle
) : BaseViewModel {
    override suspend fun invoke(): BaseViewModel.Result {
        // Asks for rides with ChargeStatus.PAST and 0 as the second argument, and handles the
        // outcome through five handlers passed to fold.
        return iokiService.getRides(ChargeStatus.PAST, 0).fold(
            { rides ->
                val rideEntities = rides.map { BookingListChange(RideMapping.map(it.destination)) }
                BaseViewModel.Result.Success(rideEntities)
            },
            { apiError ->
                logError(this, apiError) { "Error on loading last rides" }
                BaseViewModel.Result.Error
            },
            {
                // This failure path only logs a warning and yields NetworkError, unlike the next
                // one, which logs an error and yields UnknownError.
                LogUtils.logWarning(this, it.error)
                BaseViewModel.Result.NetworkError
            },
            {
                LogUtils.logError(this, it.error)
                BaseViewModel.Result.UnknownError
            },
            {
                // The last handler returns Error without logging anything.
                BaseViewModel.Result.Error
            }
        )
    }
}
