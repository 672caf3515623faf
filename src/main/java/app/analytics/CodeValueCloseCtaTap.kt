/*
 * Declares a singleton analytics event for closing the referral code view.
 */
package app.analytics

data object CodeValueCloseCtaTap : AnalyticsEvent2("menu_referrals_codeVal_close_cta_tap")
