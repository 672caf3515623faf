/*
 * Stateless event object: every report through it carries the same key string.
 */
package app.analytics

data object RideDetailsCtaTap : AnalyticsEvent2("ride_details_cta_tap")
