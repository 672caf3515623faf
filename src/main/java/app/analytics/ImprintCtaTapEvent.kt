/*
 * Singleton analytics event named "menu_legal_imprint_cta_tap", printed as "ImprintCtaTap".
 */
package app.analytics

data object ImprintCtaTapEvent : AnalyticsEvent2(name = "menu_legal_imprint_cta_tap") {
    override fun toString() = "ImprintCtaTap"
}
