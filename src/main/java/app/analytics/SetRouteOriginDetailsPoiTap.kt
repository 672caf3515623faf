/*
 * Singleton event for "setRoute_origin_details_poi_tap", printed as "OriginDetailsPoiTap".
 */
package app.analytics

data object SetRouteOriginDetailsPoiTap : AnalyticsEvent2("setRoute_origin_details_poi_tap") {
    override fun toString(): String = "OriginDetailsPoiTap"
}
