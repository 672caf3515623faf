/*
 * Singleton event for "setRoute_origin_back_fab_tap", printed as "OriginBackFabTap".
 */
package app.analytics

data object SetRouteOriginBackFabTap : AnalyticsEvent2("setRoute_origin_back_fab_tap") {
    override fun toString(): String = "OriginBackFabTap"
}
