/*
 * Yields the ready state's pickup point as an Optional, except during a Destination step that is
 * not animating, where it yields empty.
 */
package app.ride3

import app.map.Coordinate
import app.ride.BookingState.Destination
import app.ride.RideState
import app.ride.state.isAnimating
import app.ride.state.pickupPoint
import optional.optional
import java.util.Optional

internal val ArrivalPointMapper: (RideState.Ready) -> Optional<Coordinate> = { state ->
    when (val step = state.step) {
        is Destination -> if (state.isAnimating) step.pickupPoint else null
        else -> step.pickupPoint
    }.optional
}
