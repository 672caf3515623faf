/*
 * Singleton event for "menu_ixviLin_past_return_cta_tap", printed as "ReturnCtaTap".
 */
package app.analytics

data object MenuIxviLinPastReturnCtaTap : AnalyticsEvent2("menu_ixviLin_past_return_cta_tap") {
    override fun toString(): String = "ReturnCtaTap"
}
