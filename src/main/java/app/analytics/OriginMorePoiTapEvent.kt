/*
 * Singleton analytics event named "setRoute_origin_more_poi_tap", printed as "OriginMorePoiTap".
 */
package app.analytics

data object OriginMorePoiTapEvent : AnalyticsEvent2(name = "setRoute_origin_more_poi_tap") {
    override fun toString() = "OriginMorePoiTap"
}
