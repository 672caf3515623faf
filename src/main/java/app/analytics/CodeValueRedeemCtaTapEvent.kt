/*
 * Singleton analytics event named "menu_referrals_codeVal_redeem_cta_tap", printed as
 * "CodeValueRedeemCtaTap".
 */
package app.analytics

data object CodeValueRedeemCtaTapEvent : AnalyticsEvent2(name = "menu_referrals_codeVal_redeem_cta_tap") {
    override fun toString() = "CodeValueRedeemCtaTap"
}
