package timing

import java.time.Duration

/**
 * Time spans the ride status works with.
 */
object RideTimings {
    /** How long before the pickup time a ride with a pickup window counts as due. */
    fun pickupThreshold(): Duration = Duration.ofMinutes(5)
}
