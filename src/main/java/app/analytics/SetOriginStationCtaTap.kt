/*
 * Singleton handing a fixed key to AnalyticsEvent2; toString gives "SetStationCtaTap" instead.
 */
package app.analytics

internal data object SetOriginStationCtaTap : AnalyticsEvent2("setRoute_origin_setStation_cta_tap") {
    override fun toString(): String = "SetStationCtaTap"
}
