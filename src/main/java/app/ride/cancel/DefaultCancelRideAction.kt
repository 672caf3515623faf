/*
 * Cancels a ride through the passenger API, checking the ride's version so that a stale cancel is
 * rejected. complete reads the ride's current version via fetchRideVersion. It builds an
 * ApiCancellationRequest from that version, the fee's voucher code and the optional reason id, and
 * sends it through cancelRide. A 409 from the cancel call becomes Retryable.ConflictException,
 * which hands control back to the retry helper so it can fetch the version again. Other cancel
 * outcomes become NetworkState failures, while fetch failures surface as exceptions.
 */
package app.ride.cancel

import api.PassengerApiBundle
import api.RideApi
import api.Retryable
import api.foldResult
import api.logError
import api.toParsedError
import app.cancellation.model.CancellationFee
import app.cancellation.model.CancellationReason
import app.cancellation.model.voucherCode
import app.logging.Logger
import app.logging.Severity
import app.network.NetworkState
import com.dormeria.lib.api.models.ApiCancellationRequest
import operation.OperationResult
import operation.success
import resources.StringRes
import text.TextRef

class DefaultCancelRideAction(private val iokiService: PassengerApiBundle) : Completer {

    /**
     * The request carries the version from the most recent fetch; if the retry helper ends without
     * a result, the caller gets NetworkState.unknownError() instead.
     */
    override suspend fun complete(
        rideId: String,
        cancellationFee: CancellationFee,
        cancellationReason: CancellationReason?,
    ): OperationResult<Unit, NetworkState> =
        Retryable.suspendRetryOnConflict(
            startWith = {
                fetchRideVersion(iokiService, rideId)
            },
            retryWith = {
                fetchRideVersion(iokiService, rideId)
            },
            perform = { rideVersion ->
                val request = ApiCancellationRequest(rideVersion, cancellationFee.voucherCode, cancellationReason?.id)
                cancelRide(rideId, request)
            },
        ).getOrElse { NetworkState.unknownError() }

    /**
     * Returns the ride's version number or throws; the API-error branch logs and throws a plain
     * Exception, while the other failure branches rethrow their underlying error.
     */
    private suspend fun fetchRideVersion(passengerApi: PassengerApiBundle, rideId: String): Int =
        passengerApi.getRide(rideId).foldResult(
            onSuccess = { data -> data.version },
            onApiError = {
                passengerApi.logError(it) { "error when loading rideId: $rideId" }
                throw Exception()
            },
            onConnectivityError = {
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.warn(passengerApi, "Connectivity error. Failed to fetch ride", it.error)
                }

                throw it.error
            },
            onGenericError = {
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.error(passengerApi, "Failed to fetch ride", it.error)
                }

                throw it.error
            },
        )

    /**
     * Success yields Unit; HTTP 409 escapes as an exception for the retry loop, and every other
     * failure becomes a NetworkState value.
     */
    private suspend fun cancelRide(rideId: String, cancellationRequest: ApiCancellationRequest): OperationResult<Unit, NetworkState> {
        // The bundle is typed as a RideApi here, so cancelRide below resolves to the ride
        // endpoint.
        val rideApi: RideApi = iokiService

        // When an API error has no parsable body, the generic unknown-error string is shown
        // instead.
        return rideApi.cancelRide(rideId, cancellationRequest)
            .foldResult(
                onSuccess = {
                    success(Unit)
                },
                onApiError = {
                    // A version conflict makes the caller retry with a freshly fetched ride version.
                    if (it.httpStatusCode == 409) throw Retryable.ConflictException

                    logError(it) { "Failed to cancel ride" }
                    NetworkState.httpError(it.toParsedError() ?: TextRef.fromResource(StringRes.UNKNOWN_ERROR))
                },
                onConnectivityError = {
                    if (Logger.isLoggable(Severity.WARN)) {
                        Logger.warn(this, "Connectivity error. Failed to cancel ride", it.error)
                    }

                    NetworkState.connectivityError()
                },
                onGenericError = {
                    if (Logger.isLoggable(Severity.ERROR)) {
                        Logger.error(this, "Failed to cancel ride", it.error)
                    }

                    NetworkState.unknownError()
                },
            )
    }
}
