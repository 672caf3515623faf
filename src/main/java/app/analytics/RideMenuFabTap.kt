/*
 * Singleton event for "ride_menu_fab_tap"; its toString is the default object name.
 */
package app.analytics

data object RideMenuFabTap : AnalyticsEvent2("ride_menu_fab_tap")
