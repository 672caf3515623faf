package app.ride3

import app.booking.CancellationNote
import feature.Feature
import app.ride.RideState
import px.o_2

/**
 * Cancellation notes are read from ShowCancellation effects that register forwards into the relay.
 */
class SignalStore : CancellationSource, Feature<RideState> {

    private val signalRelay = ry.b_2.M0<ViewEffect>()

    private val state = signalRelay.e0(ViewEffect.ShowCancellation::class.java)
        .Y { effect -> effect.cancellationNote }

    override fun register(knot: de.halfbit.knot3.CompositeKnot<RideState>) {
        knot.registerPrime<Unit, ViewEffect> {
            actions {
                // Forward every signal action into the relay
                watchAll(de.halfbit.knot3.TypedWatcher(ViewEffect::class.java) { signal ->
                    signalRelay.f(signal)
                })
            }
        }
    }

    /**
     * Every access returns the same stream, built once when the store is constructed.
     */
    override val cancellations: o_2<CancellationNote>
        get() = state
}
