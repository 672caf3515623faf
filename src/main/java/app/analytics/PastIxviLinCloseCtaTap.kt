/*
 * Singleton handing a fixed key to AnalyticsEvent2; toString gives "CloseCtaTap" instead.
 */
package app.analytics

internal data object PastIxviLinCloseCtaTap : AnalyticsEvent2("menu_ixviLin_past_close_cta_tap") {
    override fun toString(): String = "CloseCtaTap"
}
