/*
 * Singleton analytics event named "menu_ixviLin_actice_supp_cta_tap", printed as "SupportCtaTap".
 */
package app.analytics

data object SupportCtaTapEvent : AnalyticsEvent2(name = "menu_ixviLin_actice_supp_cta_tap") {
    override fun toString() = "SupportCtaTap"
}
