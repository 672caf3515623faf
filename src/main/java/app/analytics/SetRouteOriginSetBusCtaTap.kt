/*
 * One shared event instance whose key is a fixed literal, never built per call.
 */
package app.analytics

data object SetRouteOriginSetBusCtaTap : AnalyticsEvent2("set_route_origin_set_bus_cta_tap")
