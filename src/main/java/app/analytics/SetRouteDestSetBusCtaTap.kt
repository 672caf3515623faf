/*
 * One shared event instance whose key is a fixed literal, never built per call.
 */
package app.analytics

data object SetRouteDestSetBusCtaTap : AnalyticsEvent2("set_route_dest_set_bus_cta_tap")
