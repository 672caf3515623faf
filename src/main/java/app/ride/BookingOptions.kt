package app.ride

import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.RideOption

/**
 * What the user chose for a booking: who rides and which ride options apply.
 */
data class BookingOptions(
    val passengers: List<Passenger>,
    val rideOptions: List<RideOption>,
) {
    val options: List<RideOption> get() = rideOptions
}
