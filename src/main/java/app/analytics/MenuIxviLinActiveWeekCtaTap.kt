/*
 * Fixed-key event; nothing varies between uses, so one instance serves every report.
 */
package app.analytics

data object MenuIxviLinActiveWeekCtaTap : AnalyticsEvent2("menu_ixvi_lin_active_week_cta_tap")
