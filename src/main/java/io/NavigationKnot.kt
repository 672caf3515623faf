/*
 * Forwards knot actions to an outside relay. Each EmitEvent action the composite knot dispatches
 * is wrapped with its payload and pushed to the relay.
 */
package io

import feature.Feature
import ride.RideEvent
import ride.RideUpdate
import ride.EmitEvent as SignalAction
import de.halfbit.knot3.CompositeKnot
import com.jakewharton.rxrelay3.PublishRelay as ActionRelay

class NavigationKnot(private val signaler: ActionRelay<RideEvent>) : Feature<RideUpdate> {

    override fun register(knot: CompositeKnot<RideUpdate>) {
        // The Unit change type means this feature adds no state changes and only watches actions.
        knot.registerPrime<Unit, SignalAction> {
            actions {
                watch<SignalAction> { signaler.accept(ActionSignal(it.payload)) }
            }
        }
    }
}
