/*
 * Loads one ride by id and maps the API outcome to a RideResult. Every failure is logged.
 * Connectivity problems become ConnectivityError. API and unexpected errors become UnknownError,
 * which carries the backend's first error message when one exists.
 */
package ride

import api.PassengerApiBundle
import api.fold
import api.logError
import app.logging.logNetworkFailure
import app.logging.logUnexpectedFailure
import text.TextRef

internal class DefaultGetRideAction(
    private val iokiService: PassengerApiBundle
) : GetRideAction {

    override suspend fun getRide(rideId: String): GetRideAction.RideResult {
        return iokiService.getRide(rideId).fold(
            onSuccess = {
                GetRideAction.RideResult.Success(it)
            },
            onApiError = {
                logError(it) { "error on loading ride" }
                GetRideAction.RideResult.UnknownError(it.errors.firstOrNull()?.message?.let { TextRef.fromText(it) })
            },
            onConnectivityError = {
                logNetworkFailure(it.cause)
                GetRideAction.RideResult.ConnectivityError
            },
            onGenericError = {
                logUnexpectedFailure(it.cause)
                GetRideAction.RideResult.UnknownError(null)
            }
        )
    }
}
