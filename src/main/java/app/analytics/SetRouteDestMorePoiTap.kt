/*
 * Unlike OptionChange, this event has no fields, so its key cannot change at runtime.
 */
package app.analytics

data object SetRouteDestMorePoiTap : AnalyticsEvent2("set_route_dest_more_poi_tap")
