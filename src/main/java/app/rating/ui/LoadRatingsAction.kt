/*
 * Loads a ride's rating items by ride ID, yielding either the list or an error whose message may
 * be null.
 */
package app.rating.ui

import text.TextRef

interface LoadRatingsAction {

  sealed class LoadRatingsResult {
    data class Success(val ratings: List<RatingItem>) : LoadRatingsResult()
    data class Error(val errorMessage: TextRef?) : LoadRatingsResult()
  }

  suspend fun loadRatings(
    rideId: String,
  ): LoadRatingsResult
}
