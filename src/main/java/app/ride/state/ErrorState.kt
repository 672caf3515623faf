package app.ride.state

/**
 * Why a chosen booking time is not allowed.
 */
enum class ErrorState {
    IN_PAST,
    TOO_EARLY,
    TOO_LATE,
}
