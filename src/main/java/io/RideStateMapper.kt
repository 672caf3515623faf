package io

import optional.toOptional
import java.util.Optional
import ride.RideStatus as RidePhase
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
        else -> when (currentState.status) {
            RidePhase.Active.Ongoing.AcceptedNotAtPickup -> RideStatus.MovingToPickup
            RidePhase.Active.Ongoing.AcceptedAtPickup -> RideStatus.ArrivedAtPickup
            RidePhase.Active.Ongoing.PickedUpNotAtDropoff -> RideStatus.MovingToDropoff
            RidePhase.Active.Ongoing.PickedUpAtDropoff -> RideStatus.ArrivedAtDropoff
            is RidePhase.Active.DroppedOff -> RideStatus.DroppedOff
            else -> null
        }.toOptional()
    }
}.distinctUntilChanged()
