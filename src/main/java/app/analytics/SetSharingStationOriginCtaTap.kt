/*
 * Singleton handing a fixed key to AnalyticsEvent2; toString gives "SetSharingStationCtaTap"
 * instead.
 */
package app.analytics

internal data object SetSharingStationOriginCtaTap : AnalyticsEvent2("setRoute_origin_station_cta_tap") {
    override fun toString(): String = "SetSharingStationCtaTap"
}
