package io

import app.di3.TimedValue
import com.dormeria.domain.ride.models.getDisplayTimesObject
import app.ride.model.RideDisplayState
import ride.RideUpdate

internal object RideStateMapper : (TimedValue<RideUpdate>) -> RideDisplayState {

    override fun invoke(value: TimedValue<RideUpdate>): RideDisplayState {
        // Every update other than RideLoaded maps to EmptyState, which clears the display.
        val loaded = value.value as? RideUpdate.RideLoaded ?: return RideDisplayState.EmptyState

        val details = loaded.ride
        // Minute counts are measured from the value's own now, not the clock at mapping time.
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
