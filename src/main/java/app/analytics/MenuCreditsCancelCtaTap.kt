/*
 * Fixed-key event; nothing varies between uses, so one instance serves every report.
 */
package app.analytics

data object MenuCreditsCancelCtaTap : AnalyticsEvent2("menu_credits_cancel_cta_tap")
