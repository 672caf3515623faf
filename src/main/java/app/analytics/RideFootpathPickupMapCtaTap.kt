/*
 * Singleton event for "ride_footpath_pickupMap_cta_tap"; its toString is the default object name.
 */
package app.analytics

data object RideFootpathPickupMapCtaTap : AnalyticsEvent2("ride_footpath_pickupMap_cta_tap")
