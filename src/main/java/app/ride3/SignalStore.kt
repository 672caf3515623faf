/*
 * Registers on a composite knot and pushes every watched ViewEffect into a PublishSubject. Only
 * the notes of ShowCancellation effects are exposed as cancellations. The subject does not replay,
 * so subscribers see only effects emitted after they subscribe.
 */
package app.ride3

import app.booking.CancellationNote
import feature.Feature
import app.ride.RideState
import io.reactivex.rxjava3.core.Observable

class SignalStore : CancellationSource, Feature<RideState> {

    private val signalRelay = io.reactivex.rxjava3.subjects.PublishSubject.create<ViewEffect>()

    /**
     * Each subscriber to cancellations() subscribes to the relay separately through this filtered
     * chain.
     */
    private val state = signalRelay.ofType(ViewEffect.ShowCancellation::class.java)
        .map { effect -> effect.cancellationNote }

    override fun register(knot: de.halfbit.knot3.CompositeKnot<RideState>) {
        knot.registerPrime<Unit, ViewEffect> {
            actions {
                // Forward every signal action into the relay
                watchAll(de.halfbit.knot3.TypedWatcher(ViewEffect::class.java) { signal ->
                    signalRelay.onNext(signal)
                })
            }
        }
    }

    override fun cancellations(): Observable<CancellationNote> =
        state
}
