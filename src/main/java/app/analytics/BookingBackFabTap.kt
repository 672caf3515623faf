/*
 * Singleton event for "booking_back_fab_tap"; its toString returns the short label "BackFabTap",
 * not the event string.
 */
package app.analytics

data object BookingBackFabTap : AnalyticsEvent2("booking_back_fab_tap") {
    override fun toString(): String = "BackFabTap"
}
