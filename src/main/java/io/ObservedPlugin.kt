package io

import feature.Feature
import ox.b_2
import ox.i_2
import ridestate.BookingEffect
import ridestate.RideUpdate

/**
 * Private to this file, so only code here can refer to this change type.
 */
private object ObservedEvent

internal class ObservedPlugin : Feature<RideUpdate> {
    // One reducer per change type; states other than a loaded ride are kept as they are, with no action.
    override fun register(knot: b_2<RideUpdate>) = knot.l<ObservedEvent, BookingEffect> {
        b {
            c(ObservedEvent::class) {
                if (this is RideUpdate.RideLoaded) a(copy(observed = true))
                else i_2.a_2(this, null)
            }
        }
    }
}
