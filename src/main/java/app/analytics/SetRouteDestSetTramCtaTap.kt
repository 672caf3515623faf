/*
 * One shared event instance whose key is a fixed literal, never built per call.
 */
package app.analytics

data object SetRouteDestSetTramCtaTap : AnalyticsEvent2("set_route_dest_set_tram_cta_tap")
