/*
 * Registers on a composite knot a reducer for TimeRange changes that combines the state with an
 * optional effect. The effect is a ride destination event when the update is a loaded ride with a
 * destination, and null otherwise.
 */
package io

import feature.Feature
import de.halfbit.knot3.CompositeKnot
import ride.EmitEvent as EmitRideEvent
import ride.RideEvent
import ride.RideUpdate
import ride.BookingEffect as TripEffect

class TripFeature : Feature<RideUpdate> {

    private fun RideUpdate.toDestinationEffect(): TripEffect? {
        return when (this) {
            else -> {
                // Any update other than RideLoaded, or a loaded ride whose destination is null,
                // gives null here.
                val address = (this as? RideUpdate.RideLoaded)?.ride?.destination

                if (address != null) {
                    return EmitRideEvent(RideEvent.Destination(address))
                } else {
                    null
                }
            }
        }
    }

    override fun register(knot: CompositeKnot<RideUpdate>) {
        knot.registerPrime<TimeRange, TripEffect> {
            changes {
                reduce(TimeRange::class) {
                    this + toDestinationEffect()
                }
            }
        }
    }
}
