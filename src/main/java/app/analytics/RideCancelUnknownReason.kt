/*
 * Fixed-key event; nothing varies between uses, so one instance serves every report.
 */
package app.analytics

data object RideCancelUnknownReason : AnalyticsEvent2("ride_cancel_unknown_reason")
