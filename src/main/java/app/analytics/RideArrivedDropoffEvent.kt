/*
 * Unlike OptionChange, this event has no fields, so its key cannot change at runtime.
 */
package app.analytics

data object RideArrivedDropoffEvent : AnalyticsEvent2("ride_arrived_dropoff")
