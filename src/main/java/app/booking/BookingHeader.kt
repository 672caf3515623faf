package app.booking

import text.TextRef

/**
 * Header above the itinerary: a single ride with its duration, a series with its dates, or
 * nothing.
 */
sealed interface BookingHeader {
    data class Ride(
        val title: TextRef,
        val transportTypesText: TextRef,
        val duration: TextRef,
    ) : BookingHeader

    data class EldeZo(
        val title: TextRef,
        val transportTypesText: TextRef,
        val datesText: String,
    ) : BookingHeader

    data object Empty : BookingHeader {
        override fun toString(): String = "Empty"
    }
}
