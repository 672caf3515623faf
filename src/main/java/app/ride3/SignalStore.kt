package app.ride3

import app.booking.CancellationNote
import app.feature.Feature
import app.ride.RideState
import io.reactivex.rxjava3.core.Observable as o_2

/**
 * Cancellation notes are read from ShowCancellation effects that register forwards into the relay.
 */
class SignalStore : CancellationSource, Feature<RideState> {

    private val signalRelay = io.reactivex.rxjava3.subjects.PublishSubject.create<ViewEffect>()

    private val state = signalRelay.ofType(ViewEffect.ShowCancellation::class.java)
        .map { effect -> effect.cancellationNote }

    override fun register(knot: ox.b_2<RideState>) {
        knot.l {
            a {
                // Forward every signal action into the relay
                b(ox.w_2(ViewEffect::class.java) { signal ->
                    signalRelay.onNext(signal)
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
