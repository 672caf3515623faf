/*
 * One shared event instance whose key is a fixed literal, never built per call.
 */
package app.analytics

data object SetRouteOriginSetTramCtaTap : AnalyticsEvent2("set_route_origin_set_tram_cta_tap")
