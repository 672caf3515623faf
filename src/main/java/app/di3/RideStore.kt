package app.di3

import disposal.CompositeDisposable
import feature.KnotFeatures
import relay.ActionRelay
import ride.RideEvent
import ride.RideLifecycle
import ride.RideUpdate
import statemachine.KnotFactory

internal class RideStore(
    val rideId: String,
    val rideMode: RideLifecycle,
    val disposables: CompositeDisposable,
) {
    /**
     * The reducer emits the mode passed to this function rather than the rideMode property, so
     * callers choose which lifecycle the knot reports.
     */
    fun createKnot(rideMode: RideLifecycle) = KnotFactory.create<RideUpdate> {
        KnotFeatures.named(this, "RideStatus")
        addReducer { emit(RideUpdate.LifecycleChanged(rideMode)) }
    }

    fun createSignaler(): ActionRelay<RideEvent> = ActionRelay.create()
}
