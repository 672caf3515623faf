/*
 * Stateless singleton that passes one constant key to AnalyticsEvent2, with default toString.
 */
package app.analytics

internal data object RideArrivedPickupCtaTap : AnalyticsEvent2("ride_arrived_pickup_cta_tap")
