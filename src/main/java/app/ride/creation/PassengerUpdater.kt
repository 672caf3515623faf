/*
 * Saves a passenger to PassengerStorage, adjusting it first under certain booking constraints.
 */
package app.ride.creation

import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.BookingConstraints
import ride.passenger.PassengerStorage

internal class PassengerUpdater(
    private val passengerRepository: PassengerStorage,
) : PassengerUpdate {

    override fun updatePassenger(passenger: Passenger, constraint: BookingConstraints?) {
        // Only when constraints exist and userShouldEnterNameIfNoPublicTransportTicket is false is
        // the first copy parameter set to null; otherwise the passenger is saved unchanged.
        val updatedPassenger = if (constraint != null && !constraint.userShouldEnterNameIfNoPublicTransportTicket) {
            passenger.copy(null)
        } else {
            passenger
        }
        passengerRepository.save(updatedPassenger)
    }
}
