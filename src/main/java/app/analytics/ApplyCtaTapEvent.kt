/*
 * Singleton analytics event named "menu_account_concession_apply_cta_tap", printed as
 * "ApplyCtaTap".
 */
package app.analytics

data object ApplyCtaTapEvent : AnalyticsEvent2(name = "menu_account_concession_apply_cta_tap") {
    override fun toString() = "ApplyCtaTap"
}
