/*
 * Fixed-key event; nothing varies between uses, so one instance serves every report.
 */
package app.analytics

data object SupportHotlineCtaTap : AnalyticsEvent2("support_hotline_cta_tap")
