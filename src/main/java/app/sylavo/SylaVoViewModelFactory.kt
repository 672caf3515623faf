/*
 * Picks the passenger view model by where the screen was opened. A ride gets the editing model,
 * wired with the passenger update action, the ride lookup, the API bundle, and a referral flow
 * state built from the constraints and passengers. A booking in creation gets the standalone
 * model. modelClass is ignored, so the cast relies on the caller requesting the matching type.
 */
package app.sylavo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import app.referral2.createReferralFlow
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.BookingConstraints
import passenger.options.PassengerOptionsComponent

internal class SylaVoViewModelFactory(
    private val type: RideType,
    private val constraints: BookingConstraints,
    private val initialPassengers: List<Passenger>,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (type) {
        is RideType.Ride -> RideSylaVoViewModel(
            type.rideId,
            constraints,
            initialPassengers,
            PassengerOptionsComponent.get().updatePassengersOnRideAction(),
            AppComponent.instance.getRideAction(),
            AppComponent.instance.passengerApiBundle(),
            createReferralFlow(constraints, initialPassengers).state,
        )
        RideType.Standalone -> StandaloneSylaVoViewModel(constraints, initialPassengers)
    } as T
}
