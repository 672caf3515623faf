/*
 * Stateless singleton that passes one constant key to AnalyticsEvent2, with default toString.
 */
package app.analytics

internal data object RideDetailsBackFabTap : AnalyticsEvent2("ride_details_back_fab_tap")
