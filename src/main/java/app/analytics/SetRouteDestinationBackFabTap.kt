/*
 * Singleton event for "setRoute_destination_back_fab_tap", printed as "DestinationBackFabTap".
 */
package app.analytics

data object SetRouteDestinationBackFabTap : AnalyticsEvent2("setRoute_destination_back_fab_tap") {
    override fun toString(): String = "DestinationBackFabTap"
}
