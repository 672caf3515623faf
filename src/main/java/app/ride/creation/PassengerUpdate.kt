/*
 * Single-method functional interface for storing a passenger under optional booking constraints.
 */
package app.ride.creation

import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.BookingConstraints

fun interface PassengerUpdate {
    fun updatePassenger(passenger: Passenger, constraint: BookingConstraints?)
}
