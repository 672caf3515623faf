package io

import feature.Feature
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.Effect
import ride.BookingEffect
import ride.EmitEvent
import ride.RideUpdate

internal class ShuttlePlugin : Feature<RideUpdate> {
    // One reducer per change type; states other than a loaded ride are kept as they are, with no action.
    override fun register(knot: CompositeKnot<RideUpdate>) = knot.registerPrime<ShuttleAction, BookingEffect> {
        changes {
            reduce(ShuttleAction.ShuttleClicked::class) {
                // Only a loaded ride has a shuttle id to send; idStream maps this event back to
                // that id.
                if (this is RideUpdate.RideLoaded && ride.shuttleId != null) this + EmitEvent(ShuttleSelected(ride.shuttleId))
                else Effect.WithAction(this, null)
            }
        }
    }

    sealed class ShuttleAction {
        data object ShuttleClicked : ShuttleAction()
    }
}
