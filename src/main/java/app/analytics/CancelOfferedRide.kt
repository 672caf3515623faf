/*
 * Declares a singleton analytics event with the ride offer cancellation name.
 */
package app.analytics

data object CancelOfferedRide : AnalyticsEvent2("ride_cancel_offeredRide")
