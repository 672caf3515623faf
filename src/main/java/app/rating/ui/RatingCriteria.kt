package app.rating.ui

import androidx.annotation.StringRes
import resources.R

/**
 * The criteria a passenger can score; each one is shown with its own label.
 */
enum class RatingCriteria(@StringRes private val labelRes: Int) {
  DRIVER_RATING(R.string.rating_criteria_driver),
  VEHICLE_RATING(R.string.rating_criteria_vehicle),
  SERVICE_RATING(R.string.rating_criteria_service),
  RIDE_RATING(R.string.rating_criteria_ride),
  WAITING_TIME_RATING(R.string.rating_criteria_waiting_time),
  PUNCTUALITY_RATING(R.string.rating_criteria_punctuality),
  VEHICLE_CLEANLINESS_RATING(R.string.rating_criteria_vehicle_cleanliness);

  @StringRes
  fun label(): Int = labelRes
}
