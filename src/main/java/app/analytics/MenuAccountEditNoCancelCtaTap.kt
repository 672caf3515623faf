/*
 * Singleton event for "menu_account_editNo_cancel_cta_tap"; the "CancelCtaTap" label is also used
 * by two other events here.
 */
package app.analytics

data object MenuAccountEditNoCancelCtaTap : AnalyticsEvent2("menu_account_editNo_cancel_cta_tap") {
    override fun toString(): String = "CancelCtaTap"
}
