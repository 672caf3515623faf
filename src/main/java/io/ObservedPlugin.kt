package io

import feature.Feature
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.Effect
import ride.BookingEffect
import ride.RideUpdate

/**
 * Private to this file, so only code here can refer to this change type.
 */
internal object ObservedEvent

internal class ObservedPlugin : Feature<RideUpdate> {
    // One reducer per change type; states other than a loaded ride are kept as they are, with no action.
    override fun register(knot: CompositeKnot<RideUpdate>) = knot.registerPrime<ObservedEvent, BookingEffect> {
        changes {
            reduce(ObservedEvent::class) {
                if (this is RideUpdate.RideLoaded) copy(observed = true).only
                else Effect.WithAction(this, null)
            }
        }
    }
}
