/*
 * Singleton analytics event named "connect_position_fab_tap", printed as "PositionFabTap".
 */
package app.analytics

data object PositionFabTapEvent : AnalyticsEvent2(name = "connect_position_fab_tap") {
    override fun toString() = "PositionFabTap"
}
