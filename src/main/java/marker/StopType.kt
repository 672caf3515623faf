package marker

/**
 * The stops of a ride that get a marker.
 */
enum class StopType {
    ORIGIN,
    PICKUP,
    DROPOFF,
    DESTINATION,
}
