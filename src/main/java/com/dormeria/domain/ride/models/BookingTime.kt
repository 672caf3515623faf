/*
 * Describes when a ride is booked: either right away, with no instant and the departure lounge, or
 * at a fixed instant with a given lounge. It is Serializable, and both subtypes answer the same
 * time and lounge pair.
 */
package com.dormeria.domain.ride.models

import java.io.Serializable
import java.time.Instant

sealed class BookingTime : Serializable {
    abstract val time: Instant?
    abstract val lounge: Lounge

    // Allows destructuring any booking time into (time, lounge)
    open operator fun component1(): Instant? = time
    open operator fun component2(): Lounge = lounge

    /**
     * Always reports a null time and Lounge.Departure.
     */
    data object DepartNow : BookingTime() {
        override val time: Instant?
            get() = null
        override val lounge: Lounge
            get() = Lounge.Departure
    }

    /**
     * Narrows time to a non-null Instant, unlike the base type.
     */
    data class Fixed(
        override val time: Instant,
        override val lounge: Lounge
    ) : BookingTime()
}
