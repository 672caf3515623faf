/*
 * Singleton analytics event named "setRoute_origin_next_cta_tap", printed as "OriginNextCtaTap".
 */
package app.analytics

data object OriginNextCtaTapEvent : AnalyticsEvent2(name = "setRoute_origin_next_cta_tap") {
    override fun toString() = "OriginNextCtaTap"
}
