/*
 * Call-driver tap on the shuttle ride, logged with its full name as the label.
 */
package app.analytics

data object RideShuttleCallDriverCtaTap : AnalyticsEvent2("ride_shuttle_callDriver_cta_tap") {
  override fun toString() = "RideShuttleCallDriverCtaTap"
}
