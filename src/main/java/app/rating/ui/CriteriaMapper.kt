/*
 * Translates the API's ride rating criteria into the app's own RatingCriteria, matching each
 * constant to its same-named counterpart.
 */
package app.rating.ui

import com.dormeria.lib.api.models.ApiRideRatingCriteria as RideRatingCriteria

object CriteriaMapper {
  fun toRatingCriteria(criteria: RideRatingCriteria): RatingCriteria? =
    when(criteria) {
      RideRatingCriteria.DRIVER_RATING -> RatingCriteria.DRIVER_RATING
      RideRatingCriteria.VEHICLE_RATING -> RatingCriteria.VEHICLE_RATING
      RideRatingCriteria.SERVICE_RATING -> RatingCriteria.SERVICE_RATING
      RideRatingCriteria.RIDE_RATING -> RatingCriteria.RIDE_RATING
      RideRatingCriteria.WAITING_TIME_RATING -> RatingCriteria.WAITING_TIME_RATING
      RideRatingCriteria.PUNCTUALITY_RATING -> RatingCriteria.PUNCTUALITY_RATING
      RideRatingCriteria.VEHICLE_CLEANLINESS_RATING -> RatingCriteria.VEHICLE_CLEANLINESS_RATING
      // UNSUPPORTED has no app counterpart, so it maps to null and callers must drop or handle
      // such criteria.
      RideRatingCriteria.UNSUPPORTED -> null
    }
}
