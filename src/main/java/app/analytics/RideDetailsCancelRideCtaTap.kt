/*
 * One shared event instance whose key is a fixed literal, never built per call.
 */
package app.analytics

data object RideDetailsCancelRideCtaTap : AnalyticsEvent2("ride_details_cancel_ride_cta_tap")
