/*
 * Singleton event for "ride_footpath_dropoffMap_cta_tap"; its toString is the default object name.
 */
package app.analytics

data object RideFootpathDropoffMapCtaTap : AnalyticsEvent2("ride_footpath_dropoffMap_cta_tap")
