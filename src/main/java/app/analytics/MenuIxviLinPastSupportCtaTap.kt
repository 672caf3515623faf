/*
 * Singleton event for "menu_ixviLin_past_support_cta_tap", printed as "SupportCtaTap".
 */
package app.analytics

data object MenuIxviLinPastSupportCtaTap : AnalyticsEvent2("menu_ixviLin_past_support_cta_tap") {
    override fun toString(): String = "SupportCtaTap"
}
