/*
 * Singleton event for "menu_debit_back_cta_tap", printed as "BackCtaTap".
 */
package app.analytics

data object MenuDebitBackCtaTap : AnalyticsEvent2("menu_debit_back_cta_tap") {
    override fun toString(): String = "BackCtaTap"
}
