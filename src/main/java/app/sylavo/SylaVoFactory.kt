/*
 * Builds passenger-option fragments: each function creates a SylaVoFragment and sets its ride
 * type, starting passengers and booking constraints before returning it, so the fragment's view
 * model can later be built from them.
 */
package app.sylavo

import androidx.fragment.app.Fragment
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.BookingConstraints

object SylaVoFactory {
    /** Create an instance of [SylaVoFragment] that returns passengers */
    fun createNewFragment(
        passengers: List<Passenger>,
        constraints: BookingConstraints,
        rideId: String,
    ): Fragment {
        // Ride carries the rideId, and the fragment uses this type to choose its ride-specific
        // analytics events. The values are set here, before the fragment is shown, because the
        // view model factory reads them lazily.
        return SylaVoFragment().apply {
            type = RideType.Ride(rideId)
            initialPassengers = passengers
            this.constraints = constraints
        }
    }

    /** Create an instance of [SylaVoFragment] that returns passengers */
    fun createFragment(passengers: List<Passenger>, constraints: BookingConstraints): Fragment {
        return SylaVoFragment().apply {
            // Standalone carries no ride id, so the fragment logs the generic option events
            // instead of the ride ones.
            type = RideType.Standalone
            initialPassengers = passengers
            this.constraints = constraints
        }
    }
}

/**
 * Shortcut that reorders its arguments for createNewFragment, so the fragment it returns is always
 * Ride-typed.
 */
fun passengerOptionsFragment(rideId: String, constraints: BookingConstraints, passengers: List<Passenger>): Fragment = SylaVoFactory.createNewFragment(passengers, constraints, rideId)
