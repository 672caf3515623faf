package markers

/**
 * The markers the ride map shows.
 */
enum class MarkerType {
    ORIGIN,
    PICKUP,
    DROPOFF,
    DESTINATION,
    MY_LOCATION,
    VEHICLE,
}
