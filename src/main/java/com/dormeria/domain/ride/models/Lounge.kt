package com.dormeria.domain.ride.models

/**
 * A [Lounge] exist of 2 points. One point at the [Departure] location, and one at the [Arrival] location.
 */
enum class Lounge {
    /**
     * Reordering these constants changes their ordinals.
     */
    Departure,

    Arrival,
}
