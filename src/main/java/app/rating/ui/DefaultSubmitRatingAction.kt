package app.rating.ui

import api.PassengerApiBundle
import api.Retryable
import com.dormeria.lib.api.models.ApiRatingRequest
import resources.StringRes
import text.TextRef

class DefaultSubmitRatingAction constructor(
  val iokiService: PassengerApiBundle,
) : SubmitRatingAction {

  /**
   * Conflicts are retried through Retryable.retryOnConflict, and the mapper re-sends the request
   * it receives with the ride's current version. If the outcome is still a failure, the caller
   * gets a generic rating-submit error instead of an exception.
   */
  private suspend fun submitRideWithRetry(
    requestId: String,
    ratingRequest: ApiRatingRequest,
  ): SubmitRatingResult = Retryable.retryOnConflict(
    value = { ratingRequest },
    action = { submitRatingRequest(iokiService, requestId, ratingRequest) },
    mapper = { r -> submitRatingRequestMapped(iokiService, requestId, r) },
  ).getOrDefault(
    SubmitRatingResult.Error(TextRef.CREATOR.fromResource(StringRes.ratingSubmitError))
  )

  /**
   * Each criterion score is read from the ratings list through ratingFor. The ride version and
   * comment are passed through unchanged.
   */
  override suspend fun submitRating(
    requestId: String,
    rideVersion: Int,
    ratings: List<RatingItem>,
    comment: String?,
  ): SubmitRatingResult = submitRideWithRetry(
    requestId, ApiRatingRequest(
      rideVersion = rideVersion,
      rideRating = ratings.ratingFor(RatingCriteria.RIDE_RATING),
      waitingTimeRating = ratings.ratingFor(RatingCriteria.WAITING_TIME_RATING),
      punctualityRating = ratings.ratingFor(RatingCriteria.PUNCTUALITY_RATING),
      driverRating = ratings.ratingFor(RatingCriteria.DRIVER_RATING),
      vehicleRating = ratings.ratingFor(RatingCriteria.VEHICLE_RATING),
      serviceRating = ratings.ratingFor(RatingCriteria.SERVICE_RATING),
      vehicleCleanlinessRating = ratings.ratingFor(RatingCriteria.VEHICLE_CLEANLINESS_RATING),
      comment = comment,
    )
  )
}
