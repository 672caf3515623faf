package io

import feature.Feature
import de.halfbit.knot3.CompositeKnot as b_2
import de.halfbit.knot3.Effect as i_2
import ride.BookingEffect
import ride.EmitEvent
import ride.RideEvent
import ride.RideUpdate

class EditPassengersPlugin : Feature<RideUpdate> {
    // One reducer per change type; states other than a loaded ride are kept as they are, with no action.
    override fun register(knot: b_2<RideUpdate>) = knot.registerPrime<PassengerAction, BookingEffect> {
        changes {
            reduce(PassengerAction.EditPassengers::class) {
                if (this !is RideUpdate.RideLoaded) i_2.WithAction(this, null)
                else this + EmitEvent(RideEvent.EditPassengersRequested(ride.rideId, ride.driverId, ride.shuttleId))
            }
        }
    }
}
