package app.analytics

/**
 * This key differs from RideDetailsBackFabTap only by the "details" segment.
 */
internal data object RideBackFabTap : AnalyticsEvent("ride_back_fab_tap")
