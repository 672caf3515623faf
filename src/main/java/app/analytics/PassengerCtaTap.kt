package app.analytics

/**
 * This is the generic passenger option tap; per-type edits use PassengerTypeEditCtaTap.
 */
internal data object PassengerCtaTap : AnalyticsEvent("option_passenger_cta_tap")
