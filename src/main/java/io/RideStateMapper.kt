package io

import optional.toOptional
import java.util.Optional
import lo.RidePhase
import ride.RideUpdate
import io.reactivex.rxjava3.core.Observable
import app.itinerary.RideStatus

/**
 * NotLoaded rides and stages without a matching status map to empty. Repeated identical statuses
 * are suppressed.
 */
fun Observable<RideUpdate>.observeRideStage(): Observable<Optional<RideStatus>> = map { state ->
    when (val currentState = state as? RideUpdate.RideLoaded) {
        null -> Optional.empty<RideStatus>()
        else -> when (currentState.stage) {
            RidePhase.Active.Stage.MovingToPickup -> RideStatus.MovingToPickup
            RidePhase.Active.Stage.ArrivedAtPickup -> RideStatus.ArrivedAtPickup
            RidePhase.Active.Stage.MovingToDropoff -> RideStatus.MovingToDropoff
            RidePhase.Active.Stage.ArrivedAtDropoff -> RideStatus.ArrivedAtDropoff
            is RidePhase.Active.Dropoff.DroppedOff -> RideStatus.DroppedOff
            else -> null
        }.toOptional()
    }
}.distinctUntilChanged()
