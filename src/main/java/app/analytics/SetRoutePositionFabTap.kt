/*
 * As a data object it prints as its bare name and equals only itself.
 */
package app.analytics

data object SetRoutePositionFabTap : AnalyticsEvent2("set_route_position_fab_tap")
