/*
 * Singleton analytics event named "setRoute_back_fab_tap", printed as "BackFabTap".
 */
package app.analytics

data object BackFabTapEvent : AnalyticsEvent2(name = "setRoute_back_fab_tap") {
    override fun toString() = "BackFabTap"
}
