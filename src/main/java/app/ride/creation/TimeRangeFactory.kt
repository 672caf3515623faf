/*
 * Declares creation of a ride time limit from a creation instant and an optional expiration
 * instant.
 */
package app.ride.creation

import java.time.Instant

internal interface TimeRangeFactory {
    fun createRange(rideCreatedAt: Instant, expirationTime: Instant?): RideTimeLimit
}
