/*
 * Singleton analytics event named "menu_referrals_codeVal_share_cta_tap", printed as
 * "CodeValueShareCtaTap".
 */
package app.analytics

data object CodeValueShareCtaTapEvent : AnalyticsEvent2(name = "menu_referrals_codeVal_share_cta_tap") {
    override fun toString() = "CodeValueShareCtaTap"
}
