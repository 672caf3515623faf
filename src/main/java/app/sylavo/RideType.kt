package app.sylavo

import java.io.Serializable

/**
 * Where the passenger screens were opened from: an existing ride, or a booking in creation.
 */
sealed class RideType : Serializable {
    data class Ride(val rideId: String) : RideType()

    data object Standalone : RideType()
}
