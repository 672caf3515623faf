/*
 * Unlike OptionChange, this event has no fields, so its key cannot change at runtime.
 */
package app.analytics

data object RideDetailsCancelCtaTap : AnalyticsEvent2("ride_details_cancel_cta_tap")
