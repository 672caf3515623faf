/*
 * The rating is put into the name, for example 4 gives "rating_service_4_icon_tap".
 */
package app.analytics

data class RatingServiceIconTap(val rating: Int) :
  AnalyticsEvent2("rating_service_${rating}_icon_tap") {
  override fun toString() = "ServiceTap(rating=$rating)"
}
