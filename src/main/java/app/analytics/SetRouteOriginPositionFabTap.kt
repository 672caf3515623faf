/*
 * Unlike OptionChange, this event has no fields, so its key cannot change at runtime.
 */
package app.analytics

data object SetRouteOriginPositionFabTap : AnalyticsEvent2("set_route_origin_position_fab_tap")
