/*
 * One shared event instance whose key is a fixed literal, never built per call.
 */
package app.analytics

data object RideRouteToPickupTap : AnalyticsEvent2("ride_route_to_pickup_tap")
