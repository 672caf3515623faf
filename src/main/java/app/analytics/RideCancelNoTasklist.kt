/*
 * Fixed-key event; nothing varies between uses, so one instance serves every report.
 */
package app.analytics

data object RideCancelNoTasklist : AnalyticsEvent2("ride_cancel_no_tasklist")
