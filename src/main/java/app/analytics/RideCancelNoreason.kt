/*
 * Cancel event with no reason, recorded as "A_ride_cancel_noreason".
 */
package app.analytics

data object RideCancelNoreason : AnalyticsEvent2("ride_cancel_noreason") {
  override fun toString() = "CancelNoReason"
}
