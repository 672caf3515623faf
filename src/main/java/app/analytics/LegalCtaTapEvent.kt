/*
 * Singleton event "menu_legal_cta_tap"; its toString gives only the short label "CtaTap".
 */
package app.analytics

data object LegalCtaTapEvent : AnalyticsEvent2(name = "menu_legal_cta_tap") {
    override fun toString() = "CtaTap"
}
