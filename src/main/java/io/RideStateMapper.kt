/*
 * Derives display data from ride updates: a coarse ride stage stream for the itinerary, and a
 * mapper that bundles a loaded ride's status, times, label and formatters into the input for
 * createState. Non-loaded updates become an empty Optional or EmptyState.
 */
package io

import optional.toOptional
import java.util.Optional
import ride.RideStatus as RidePhase
import ride.RideUpdate
import io.reactivex.rxjava3.core.Observable
import app.itinerary.RideStatus
import app.di3.TimedValue
import com.dormeria.domain.ride.models.getDisplayTimesObject
import app.ride.model.RideDisplayState

/**
 * Only the four ongoing phases and DroppedOff map to a stage; other phases, and Loading, give
 * empty, and equal consecutive stages are emitted once.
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

internal object RideStateMapper : (TimedValue<RideUpdate>) -> RideDisplayState {

    override fun invoke(value: TimedValue<RideUpdate>): RideDisplayState {
        // Any value that is not RideLoaded ends here with EmptyState before createState is
        // reached.
        val loaded = value.value as? RideUpdate.RideLoaded ?: return RideDisplayState.EmptyState

        val details = loaded.ride
        return createState(
            RideDisplayInput(
                rideStatus = loaded.status,
                now = value.now,
                timezone = details.timezone,
                pickupTimes = details.pickupTimes.getDisplayTimesObject(),
                dropoffTimes = details.dropoffTimes.getDisplayTimesObject(),
                label = details.label,
                timeFormatter = value.timeFormatter,
                timeRangeFormatter = value.timeRangeFormatter,
                resources = value.resources,
            )
        )
    }
}
