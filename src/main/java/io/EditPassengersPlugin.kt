package io

import feature.Feature
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.Effect
import ride.BookingEffect
import ride.EmitEvent
import ride.RideEvent
import ride.RideUpdate

class EditPassengersPlugin : Feature<RideUpdate> {
    // One reducer per change type; states other than a loaded ride are kept as they are, with no action.
    override fun register(knot: CompositeKnot<RideUpdate>) = knot.registerPrime<PassengerAction, BookingEffect> {
        changes {
            reduce(PassengerAction.EditPassengers::class) {
                if (this !is RideUpdate.RideLoaded) Effect.WithAction(this, null)
                else this + EmitEvent(RideEvent.EditPassengersRequested(ride.rideId, ride.driverId, ride.shuttleId))
            }
        }
    }
}
