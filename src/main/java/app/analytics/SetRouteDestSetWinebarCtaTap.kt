/*
 * Singleton event for "setRoute_dest_setWinebar_cta_tap", printed as "SetWinebarCtaTap".
 */
package app.analytics

data object SetRouteDestSetWinebarCtaTap : AnalyticsEvent2("setRoute_dest_setWinebar_cta_tap") {
    override fun toString(): String = "SetWinebarCtaTap"
}
