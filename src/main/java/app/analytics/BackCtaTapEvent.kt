/*
 * Singleton analytics event named "menu_account_back_cta_tap", printed as "BackCtaTap".
 */
package app.analytics

data object BackCtaTapEvent : AnalyticsEvent2(name = "menu_account_back_cta_tap") {
    override fun toString() = "BackCtaTap"
}
