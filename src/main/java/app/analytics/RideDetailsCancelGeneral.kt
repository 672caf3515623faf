/*
 * General cancel event from ride details, logged as "CancelGeneral".
 */
package app.analytics

data object RideDetailsCancelGeneral : AnalyticsEvent2("ride_details_cancel_general") {
  override fun toString() = "CancelGeneral"
}
