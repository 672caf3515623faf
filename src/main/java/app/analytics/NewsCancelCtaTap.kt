/*
 * Singleton handing a fixed key to AnalyticsEvent2; toString gives "CancelCtaTap" instead.
 */
package app.analytics

internal data object NewsCancelCtaTap : AnalyticsEvent2("dialogue_perm_news_cancel_cta_tap") {
    override fun toString(): String = "CancelCtaTap"
}
