package ride

/**
 * The vehicle serving a ride.
 */
data class VehicleInfo(
    val licensePlate: String,
    val type: String,
)
