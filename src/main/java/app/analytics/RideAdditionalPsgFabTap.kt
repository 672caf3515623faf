/*
 * Stateless event object: every report through it carries the same key string.
 */
package app.analytics

data object RideAdditionalPsgFabTap : AnalyticsEvent2("ride_additional_psg_fab_tap")
