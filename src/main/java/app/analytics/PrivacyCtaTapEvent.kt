/*
 * Singleton analytics event named "menu_account_perm_privacy_cta_tap", printed as "PrivacyCtaTap".
 */
package app.analytics

data object PrivacyCtaTapEvent : AnalyticsEvent2(name = "menu_account_perm_privacy_cta_tap") {
    override fun toString() = "PrivacyCtaTap"
}
