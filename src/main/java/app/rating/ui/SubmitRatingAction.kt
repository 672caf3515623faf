package app.rating.ui

import text.TextRef

interface SubmitRatingAction {
  /**
   * Sends the scores of [ratings] with the ride's version; criteria not rated are sent as null.
   */
  suspend fun submitRating(
    requestId: String,
    rideVersion: Int,
    ratings: List<RatingItem>,
    comment: String?,
  ): SubmitRatingResult
}

sealed class SubmitRatingResult {
  data object Success : SubmitRatingResult()

  data class Error(val errorMessage: TextRef) : SubmitRatingResult()
}
