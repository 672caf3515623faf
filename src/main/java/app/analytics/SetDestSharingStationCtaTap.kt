/*
 * Singleton handing a fixed key to AnalyticsEvent2; toString gives "SetSharingStationCtaTap"
 * instead.
 */
package app.analytics

internal data object SetDestSharingStationCtaTap : AnalyticsEvent2("setRoute_dest_station_cta_tap") {
    override fun toString(): String = "SetSharingStationCtaTap"
}
