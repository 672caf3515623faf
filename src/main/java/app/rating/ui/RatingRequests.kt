package app.rating.ui

import api.PassengerApiBundle
import api.Retryable
import api.fold
import api.logError
import api.toParsedError
import app.logging.Logger
import app.logging.Severity
import app.ride.creation.fetchRideVersionOrThrow
import com.dormeria.lib.api.models.ApiRatingRequest
import java.net.HttpURLConnection
import resources.StringRes
import text.TextRef

/**
 * The score of the item for [criteria], or null when it is missing or not rated (0).
 */
fun List<RatingItem>.ratingFor(criteria: RatingCriteria): Int? =
  find { it.criteria == criteria }?.rating?.toInt()?.takeIf { it > 0 }

fun ShowPlayStoreRating.passThrough(): Boolean = RatingUtils.passThrough(shouldShow)

/**
 * A version conflict is thrown as Retryable.ConflictException so that the caller can retry.
 */
internal suspend fun submitRatingRequest(
  iokiService: PassengerApiBundle,
  rideId: String,
  request: ApiRatingRequest,
): SubmitRatingResult = iokiService.createRating(rideId, request).fold(
  onSuccess = { SubmitRatingResult.Success },
  onApiError = {
    if (it.httpStatusCode == HttpURLConnection.HTTP_CONFLICT) throw Retryable.ConflictException
    iokiService.logError(it) { "Failed to submit rating for ride $rideId" }
    SubmitRatingResult.Error(it.toParsedError() ?: TextRef.fromResource(StringRes.ratingSubmitError))
  },
  onConnectivityError = {
    if (Logger.isLoggable(Severity.WARN)) {
      Logger.warn(iokiService, "Connectivity error. Failed to submit rating", it.error)
    }
    SubmitRatingResult.Error(TextRef.fromResource(StringRes.connectivity_error))
  },
  onGenericError = {
    if (Logger.isLoggable(Severity.ERROR)) {
      Logger.error(iokiService, "Failed to submit rating", it.error)
    }
    SubmitRatingResult.Error(TextRef.fromResource(StringRes.ratingSubmitError))
  },
)

/**
 * Sends [request] again with the ride's current version, as the conflict means the ride changed.
 */
internal suspend fun submitRatingRequestMapped(
  iokiService: PassengerApiBundle,
  rideId: String,
  request: ApiRatingRequest,
): SubmitRatingResult =
  submitRatingRequest(iokiService, rideId, request.copy(rideVersion = iokiService.fetchRideVersionOrThrow(rideId)))
