package ride

/**
 * Whether the status screen follows a live ride or shows one from the bookings history.
 */
enum class RideLifecycle {
    Active,
    Historical,
}
