package app.rating.ui

/**
 * One criterion row: its score (0 when not rated yet) and whether the bar takes input.
 */
data class RatingItem(
  val criteria: RatingCriteria,
  val rating: Float,
  val enabled: Boolean,
)
