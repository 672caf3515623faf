/*
 * The rating is put into the name, for example 2 gives "rating_vehicleCleanliness_2_icon_tap".
 */
package app.analytics

data class RatingVehicleCleanlinessIconTap(val rating: Int) :
  AnalyticsEvent2("rating_vehicleCleanliness_${rating}_icon_tap") {
  override fun toString() = "VehicleCleanlinessTap(rating=$rating)"
}
