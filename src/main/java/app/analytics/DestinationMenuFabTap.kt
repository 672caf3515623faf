/*
 * Declares a singleton analytics event for the destination menu button tap.
 */
package app.analytics

data object DestinationMenuFabTap : AnalyticsEvent2("setRoute_destination_menu_fab_tap")
