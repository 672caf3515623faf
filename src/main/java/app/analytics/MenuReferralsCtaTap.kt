/*
 * Singleton event for "menu_referrals_cta_tap", printed as "ReferralsCtaTap".
 */
package app.analytics

data object MenuReferralsCtaTap : AnalyticsEvent2("menu_referrals_cta_tap") {
    override fun toString(): String = "ReferralsCtaTap"
}
