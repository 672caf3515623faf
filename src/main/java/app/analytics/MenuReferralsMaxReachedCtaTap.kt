/*
 * Fixed-key event; nothing varies between uses, so one instance serves every report.
 */
package app.analytics

data object MenuReferralsMaxReachedCtaTap : AnalyticsEvent2("menu_referrals_max_reached_cta_tap")
