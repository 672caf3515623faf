/*
 * Singleton handing a fixed key to AnalyticsEvent2; toString gives "BackCtaTap" instead.
 */
package app.analytics

internal data object EditNameBackCtaTap : AnalyticsEvent2("menu_account_editName_back_cta_tap") {
    override fun toString(): String = "BackCtaTap"
}
