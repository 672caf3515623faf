/*
 * Bundles a passenger list with the booking constraints that apply to it.
 */
package app.ride3

import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.BookingConstraints

data class EditPassengersArguments(
    val passengers: List<Passenger>,
    val constraints: BookingConstraints,
)
