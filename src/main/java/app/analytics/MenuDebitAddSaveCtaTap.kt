/*
 * Singleton event for "menu_debit_add_save_cta_tap", printed as "AddSaveCtaTap".
 */
package app.analytics

data object MenuDebitAddSaveCtaTap : AnalyticsEvent2("menu_debit_add_save_cta_tap") {
    override fun toString(): String = "AddSaveCtaTap"
}
