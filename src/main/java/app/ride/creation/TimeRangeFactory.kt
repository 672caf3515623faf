package app.ride.creation

import java.time.Instant

/**
 * Takes both bounds as Instants and returns a single RideTimeLimit.
 */
interface TimeRangeFactory {
    fun createRange(min: Instant, max: Instant): RideTimeLimit
}
