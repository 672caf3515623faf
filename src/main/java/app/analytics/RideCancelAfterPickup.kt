/*
 * Stateless event object: every report through it carries the same key string.
 */
package app.analytics

data object RideCancelAfterPickup : AnalyticsEvent2("ride_cancel_after_pickup")
