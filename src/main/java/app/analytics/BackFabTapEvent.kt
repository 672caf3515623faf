package app.analytics

/**
 * Logged under name; changing it changes the recorded event key.
 */
data object BackFabTapEvent : AnalyticsEvent(name = "setRoute_back_fab_tap") {
    override fun toString() = "BackFabTap"
}
