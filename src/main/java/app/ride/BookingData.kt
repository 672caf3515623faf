package app.ride

/**
 * isConfirmed is set when the booking came through the offers flow, so going back returns to the
 * offers.
 */
data class BookingData(
    val rideId: String,
    val solutionId: String?,
    val isConfirmed: Boolean,
)
