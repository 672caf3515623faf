/*
 * Cancels a ride through the passenger API and reports the outcome as a RideResult. fetchRideState
 * runs on the IO dispatcher as an Rx Single, hands a version to performCancel, and lets the retry
 * wrapper try again with a freshly fetched version when the server answers with a conflict.
 */
package app.ride.creation

import api.PassengerApiBundle
import api.Retryable
import api.fold
import api.logError
import api.toParsedError
import app.logging.Logger
import app.logging.Severity
import app.ride.creation.RideVersionRepository.RideResult
import com.dormeria.lib.api.models.ApiCancellationRequest
import kotlinx.coroutines.rx3.rxSingle
import io.reactivex.rxjava3.core.Single
import resources.StringRes
import text.TextRef
import kotlinx.coroutines.Dispatchers

class CancelRideAction(
    private val iokiService: PassengerApiBundle,
) : RideVersionRepository {

    /**
     * A 409 is thrown as Retryable.ConflictException rather than mapped to a result, so it escapes
     * this fold and reaches the retry wrapper; other API errors become a Failure with the parsed
     * message, and generic errors a Failure with none.
     */
    private suspend fun performCancel(rideId: String, version: Int): RideResult = iokiService
        .cancelRide(rideId, ApiCancellationRequest(version, null, null))
        .fold(
            onSuccess = {
                RideResult.Success
            },
            onApiError = {
                // 409 Conflict
                if (it.httpStatusCode == 409) throw Retryable.ConflictException

                logError(it) { "Failed to cancel ride" }

                RideResult.Failure(it.toParsedError())
            },
            onConnectivityError = {
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.warn(this, "Connectivity error. Failed to cancel ride", it.error)
                }

                RideResult.ConnectivityError
            },
            onGenericError = {
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.error(this, "Failed to cancel ride", it.error)
                }

                RideResult.Failure(null)
            },
        )

    override fun fetchRideState(rideId: String, version: Int): Single<RideVersionRepository.RideResult> = rxSingle(Dispatchers.IO) {
        // The first attempt uses the caller's version, and retryWith loads the ride's current
        // version from the API. If the wrapper ends in failure, getOrDefault returns a Failure
        // carrying the cancellation-failed text.
        Retryable.suspendRetryOnConflict(
            startWith = { version },
            retryWith = { iokiService.fetchRideVersionOrThrow(rideId) },
            perform = { v -> performCancel(rideId, v) },
        ).getOrDefault(RideResult.Failure(TextRef.of(StringRes.ride_cancellation_failed)))
    }
}
