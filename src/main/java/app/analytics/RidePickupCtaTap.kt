/*
 * Pickup tap event; its label repeats the full object name.
 */
package app.analytics

data object RidePickupCtaTap : AnalyticsEvent2("ride_pickup_cta_tap") {
  override fun toString() = "RidePickupCtaTap"
}
