/*
 * Forwards events out of the ride knot: every EmitEvent action is unwrapped and its event pushed
 * to the relay, which, as a publish relay, reaches only subscribers present at that moment.
 */
package io

import feature.Feature
import ride.BookingEffect as RideAction
import ride.RideEvent
import ride.RideUpdate
import ride.EmitEvent as SignalEvent
import de.halfbit.knot3.CompositeKnot as Knot
import de.halfbit.knot3.TypedWatcher as TypeWatcher
import com.jakewharton.rxrelay3.PublishRelay as ActionRelay

class RideSignalEffects(private val signaler: ActionRelay<RideEvent>) : Feature<RideUpdate> {
    override fun register(knot: Knot<RideUpdate>) {
        knot.registerPrime<Unit, RideAction> {
            actions {
                watchAll(
                    TypeWatcher(SignalEvent::class.java) { signalEvent ->
                        signaler.accept(signalEvent.event)
                    }
                )
            }
        }
    }
}
