/*
 * Holds a ride's id, mode and disposables, and creates the ride's state knot and event relay.
 */
package app.di3

import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.knot.named
import com.jakewharton.rxrelay3.PublishRelay as ActionRelay
import ride.RideEvent
import ride.RideLifecycle
import ride.RideUpdate
import de.halfbit.knot3.compositeKnot

internal class RideStore(
    val rideId: String,
    val rideMode: RideLifecycle,
    val disposables: CompositeDisposable,
) {
    /**
     * The initial Loading state uses this parameter, not the rideMode property, so callers choose
     * which mode the knot starts in.
     */
    fun createKnot(rideMode: RideLifecycle) = compositeKnot<RideUpdate> {
        named("RideStatus")
        state { initial = RideUpdate.Loading(rideMode) }
    }

    /**
     * Each call returns a new relay that has no subscribers yet.
     */
    fun createSignaler(): ActionRelay<RideEvent> = ActionRelay.create()
}
