package eldezo.notifier

/**
 * The dates of all processed rides of the series whose creation or booking did not succeed.
 */
fun List<com.dormeria.domain.ride.models.EldeZo.Result>.rideDatesOf(): List<java.time.LocalDate> =
    filter { it.processed && (it.rideCreateSuccess != true || it.bookingSuccess != true) }
        .map { it.rideDate }
