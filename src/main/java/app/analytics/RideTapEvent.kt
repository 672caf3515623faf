/*
 * Singleton analytics event named "menu_ixviLin_active_series_ride", printed as "RideTap".
 */
package app.analytics

data object RideTapEvent : AnalyticsEvent2(name = "menu_ixviLin_active_series_ride") {
    override fun toString() = "RideTap"
}
