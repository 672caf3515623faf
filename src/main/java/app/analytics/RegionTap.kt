/*
 * Stateless singleton that passes one constant key to AnalyticsEvent2, with default toString.
 */
package app.analytics

internal data object RegionTap : AnalyticsEvent2("menu_changeRegion_region_tap")
