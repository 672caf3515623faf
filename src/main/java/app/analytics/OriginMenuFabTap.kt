/*
 * Declares a singleton analytics event for the origin menu button tap.
 */
package app.analytics

data object OriginMenuFabTap : AnalyticsEvent2("setRoute_origin_menu_fab_tap")
