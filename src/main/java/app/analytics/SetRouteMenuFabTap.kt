/*
 * As a data object it prints as its bare name and equals only itself.
 */
package app.analytics

data object SetRouteMenuFabTap : AnalyticsEvent2("set_route_menu_fab_tap")
