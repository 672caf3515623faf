/*
 * Singleton analytics event named "setRoute_destination_position_fab_tap", printed as
 * "DestinationPositionFabTap".
 */
package app.analytics

data object DestinationPositionFabTapEvent : AnalyticsEvent2(name = "setRoute_destination_position_fab_tap") {
    override fun toString() = "DestinationPositionFabTap"
}
