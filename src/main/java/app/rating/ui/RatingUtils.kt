package app.rating.ui

object RatingUtils {
  /**
   * The threshold is inclusive: 4.0 counts as high, while 3.99 and NaN do not.
   */
  fun isHighRating(rating: Double) = !rating.isNaN() && rating >= 4.0

  // Copies every item with its rating reset to zero
  fun copyRatings(ratings: List<RatingItem>) = ratings.map { it.copy(rating = 0f) }
  fun passThrough(value: Boolean) = value
}
