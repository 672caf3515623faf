/*
 * Adds a PassengerApiBundle extension that loads a ride on the IO dispatcher and emits only its
 * version number.
 */
package app.payment

import api.PassengerApiBundle
import api.fold
import api.logError
import app.logging.Logger
import app.logging.Severity
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle

fun PassengerApiBundle.fetchRideVersion(rideId: String): Single<Int> = fetchRideVersionAsync(rideId)

private fun PassengerApiBundle.fetchRideVersionAsync(rideId: String): Single<Int> {
    return rxSingle(Dispatchers.IO) {
        // Version on success; every failure is logged and thrown.
        getRide(rideId).fold(
            { it.version },
            {
                logError(it) { "error when loading rideId: $rideId" }
                // Subscribers receive a bare Exception with no message here; the failure detail is
                // passed only to logError.
                throw Exception()
            },
            {
                if (Logger.isLoggable(Severity.WARN)) {
                    Logger.warn(this, "Connectivity error. Failed to fetch ride", it.error)
                }
                // The remaining two branches rethrow their own error, so the Single fails with the
                // underlying cause.
                throw it.error
            },
            {
                if (Logger.isLoggable(Severity.ERROR)) {
                    Logger.error(this, "Failed to fetch ride", it.error)
                }
                throw it.error
            },
        )
    }
}
