/*
 * Fixed-key event; nothing varies between uses, so one instance serves every report.
 */
package app.analytics

data object SetRouteDestDetailsPoiTap : AnalyticsEvent2("set_route_dest_details_poi_tap")
