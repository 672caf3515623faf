/*
 * Fixed-key event; nothing varies between uses, so one instance serves every report.
 */
package app.analytics

data object RideTipLittleCtaTap : AnalyticsEvent2("ride_tip_little_cta_tap")
