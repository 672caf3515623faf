/*
 * Singleton event for "menu_account_editNo_update_cta_tap", printed as "UpdateCtaTap".
 */
package app.analytics

data object MenuAccountEditNoUpdateCtaTap : AnalyticsEvent2("menu_account_editNo_update_cta_tap") {
    override fun toString(): String = "UpdateCtaTap"
}
