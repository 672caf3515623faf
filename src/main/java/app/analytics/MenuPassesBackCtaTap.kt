/*
 * Fixed-key event; nothing varies between uses, so one instance serves every report.
 */
package app.analytics

data object MenuPassesBackCtaTap : AnalyticsEvent2("menu_passes_back_cta_tap")
