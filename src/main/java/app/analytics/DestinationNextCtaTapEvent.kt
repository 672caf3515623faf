/*
 * Singleton analytics event named "setRoute_destination_next_cta_tap", printed as
 * "DestinationNextCtaTap".
 */
package app.analytics

data object DestinationNextCtaTapEvent : AnalyticsEvent2(name = "setRoute_destination_next_cta_tap") {
    override fun toString() = "DestinationNextCtaTap"
}
