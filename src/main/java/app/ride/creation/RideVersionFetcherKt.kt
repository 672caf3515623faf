/*
 * Fetches a ride and returns its version, turning every non-success outcome into a thrown
 * exception. API errors are logged and replaced by a plain Exception. Connectivity and generic
 * errors are logged at warn or error level when that level is enabled, and their own error is
 * rethrown.
 */
package app.ride.creation

import api.PassengerApiBundle
import api.fold
import api.logError
import app.logging.Logger
import app.logging.Severity

private suspend fun PassengerApiBundle.fetchRideVersion(rideId: String): Int =
  getRide(rideId).fold(onSuccess = {
    it.version
  }, onApiError = {
    logError(it) { "error when loading rideId: $rideId" }
    throw Exception()
  }, onConnectivityError = {
    if (Logger.isLoggable(Severity.WARN)) {
      Logger.warn(this, "Connectivity error. Failed to fetch ride", it.error)
    }
    throw it.error
  }, onGenericError = {
    if (Logger.isLoggable(Severity.ERROR)) {
      Logger.error(this, "Failed to fetch ride", it.error)
    }
    throw it.error
  })

internal suspend fun PassengerApiBundle.fetchRideVersionOrThrow(rideId: String): Int =
  fetchRideVersion(rideId)
