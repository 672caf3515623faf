package app.analytics

/**
 * This uses "setStation" in the key, unlike "station" in SetSharingStationOriginCtaTap.
 */
internal data object SetOriginStationCtaTap : AnalyticsEvent("setRoute_origin_setStation_cta_tap") {
    override fun toString(): String = "SetStationCtaTap"
}
