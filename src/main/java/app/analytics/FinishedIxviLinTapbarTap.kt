/*
 * Singleton handing a fixed key to AnalyticsEvent2; toString returns a shorter label.
 */
package app.analytics

internal data object FinishedIxviLinTapbarTap : AnalyticsEvent2("menu_ixviLin_finished_tapbar") {
    override fun toString(): String = "FinishedTapbarTap"
}
