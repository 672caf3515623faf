/*
 * Fixed-key event; nothing varies between uses, so one instance serves every report.
 */
package app.analytics

data object OptionBackFabTap : AnalyticsEvent2("option_back_fab_tap")
