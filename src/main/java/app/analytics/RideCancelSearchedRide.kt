/*
 * One shared event instance whose key is a fixed literal, never built per call.
 */
package app.analytics

data object RideCancelSearchedRide : AnalyticsEvent2("ride_cancel_searched_ride")
