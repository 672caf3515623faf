/*
 * One-shot rating screen events: track a criterion's score, close the screen with an optional
 * store prompt, or show an error.
 */
package app.rating.ui

import text.TextRef

sealed class RatingEvent {
  data class SendTrackEvent(
    val criteria: RatingCriteria,
    val rating: Int,
  ) : RatingEvent()

  data class CloseScreen(
    val showPlayStoreRating: ShowPlayStoreRating,
  ) : RatingEvent()

  data class ShowError(
    val errorMessage: TextRef,
  ) : RatingEvent()
}
