/*
 * Singleton handing a fixed key to AnalyticsEvent2; toString gives "CancelCtaTap" instead.
 */
package app.analytics

internal data object EditNameCancelCtaTap : AnalyticsEvent2("menu_account_editName_cancel_cta_tap") {
    override fun toString(): String = "CancelCtaTap"
}
