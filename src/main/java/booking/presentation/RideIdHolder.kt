/*
 * Holds a ride identifier string in one read-only wrapper object.
 */
package booking.presentation

class RideIdHolder(
    val rideId: String,
)
