/*
 * Stateless singleton that passes one constant key to AnalyticsEvent2, with default toString.
 */
package app.analytics

internal data object RideBackFabTap : AnalyticsEvent2("ride_back_fab_tap")
