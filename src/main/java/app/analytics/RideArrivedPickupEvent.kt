/*
 * One shared event instance whose key is a fixed literal, never built per call.
 */
package app.analytics

data object RideArrivedPickupEvent : AnalyticsEvent2("ride_arrived_pickup")
