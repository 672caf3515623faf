/*
 * Singleton handing a fixed key to AnalyticsEvent2; toString gives "GoCtaTap" instead.
 */
package app.analytics

internal data object NewsGoCtaTap : AnalyticsEvent2("dialogue_perm_news_go_cta_tap") {
    override fun toString(): String = "GoCtaTap"
}
