/*
 * Immutable holder for the list of passengers in a booking.
 */
package app.sylavo

import com.dormeria.domain.ride.models.Passenger

internal data class BookingPassengerState(val passengers: List<Passenger>, )
