/*
 * Shuttle tap event; its label matches its object name.
 */
package app.analytics

data object RideShuttleCtaTap : AnalyticsEvent2("ride_shuttle_cta_tap") {
  override fun toString() = "RideShuttleCtaTap"
}
