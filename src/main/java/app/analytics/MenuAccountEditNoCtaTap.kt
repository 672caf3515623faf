/*
 * Singleton event for "menu_account_editNo_cta_tap", printed as "EditNumberCtaTap".
 */
package app.analytics

data object MenuAccountEditNoCtaTap : AnalyticsEvent2("menu_account_editNo_cta_tap") {
    override fun toString(): String = "EditNumberCtaTap"
}
