/*
 * Expired-ride cancel event, with no "cta_tap" suffix in its name.
 */
package app.analytics

data object RideCancelExpiredRide : AnalyticsEvent2("ride_cancel_expiredRide") {
  override fun toString() = "CancelExpiredRide"
}
