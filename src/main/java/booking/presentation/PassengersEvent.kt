/*
 * Models passenger-screen events as a private sealed hierarchy. Ready supplies the ride, the
 * product and the constraints. The other cases address a passenger by list index, or carry a
 * replacement passenger, a new passenger or error text.
 */
package booking.presentation

import androidx.fragment.app.Fragment
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.domain.ride.models.toPassengers
import com.dormeria.lib.api.models.ApiProduct
import com.dormeria.lib.api.models.ApiRideResponse
import text.TextRef

private sealed class PassengersEvent {
    data class Ready(
        val ride: ApiRideResponse,
        val product: ApiProduct,
        val bookingConstraints: BookingConstraints,
    ) : PassengersEvent() {
        /**
         * Computed once when Ready is built. It is declared in the body, so it is left out of
         * equals, hashCode, toString and copy.
         */
        val passengers = ride.passengers.toPassengers(product)
        private val rideVersion = ride.version
    }

    data object AddPassenger : PassengersEvent()

    data class Confirm(
        val hostFragment: Fragment,
    ) : PassengersEvent()

    data class EditPassenger(
        val index: Int,
    ) : PassengersEvent()

    data class DeletePassenger(
        val index: Int,
    ) : PassengersEvent()

    data class Error(
        val message: TextRef,
    ) : PassengersEvent()

    data class ErrorDialog(
        val message: TextRef,
    ) : PassengersEvent()

    data object ShowReferralPrompt : PassengersEvent()

    /**
     * Pairs a list position with the passenger that replaces the one at that position.
     */
    data class PassengerReplaced(
        val index: Int,
        val modifiedPassenger: Passenger,
    ) : PassengersEvent()

    data class PassengerAdded(
        val passenger: Passenger,
    ) : PassengersEvent()
}
