/*
 * Fixed-key event; nothing varies between uses, so one instance serves every report.
 */
package app.analytics

data object SetRouteDestSetStationCtaTap : AnalyticsEvent2("set_route_dest_set_station_cta_tap")
