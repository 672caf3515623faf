/*
 * Identifies a ride to cancel by its id and version number.
 */
package app.ride.home

internal data class CancelRide(
    val rideId: String,
    val rideVersion: Int,
)
