/*
 * Fixed-key event; nothing varies between uses, so one instance serves every report.
 */
package app.analytics

data object ReferralsBackCtaTap : AnalyticsEvent2("referrals_back_cta_tap")
