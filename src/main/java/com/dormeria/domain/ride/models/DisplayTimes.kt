/*
 * Three shapes of a ride's display time: one instant, a start-to-end range, or nothing usable.
 */
package com.dormeria.domain.ride.models

import java.time.Instant

sealed class DisplayTimes {
    data class Single(val time: Instant) : DisplayTimes()
    data class Range(val start: Instant, val end: Instant, val range: ClosedRange<Instant> = start..end) : DisplayTimes()
    data object MissingOrFaulty : DisplayTimes()
}
