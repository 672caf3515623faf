/*
 * Stateless event object: every report through it carries the same key string.
 */
package app.analytics

data object RideCancelStatusAwaitingDriver : AnalyticsEvent2("ride_cancel_status_awaiting_driver")
