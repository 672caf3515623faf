/*
 * Yields the ready state's drop-off point as an Optional, except during an Origin step that is not
 * animating, where it yields empty.
 */
package app.ride3

import app.map.Coordinate
import app.ride.BookingState.Origin
import app.ride.RideState
import app.ride.state.dropoffPoint
import app.ride.state.isAnimating
import optional.optional
import java.util.Optional

internal val DeparturePointMapper: (RideState.Ready) -> Optional<Coordinate> = { state ->
    when (val step = state.step) {
        is Origin -> if (state.isAnimating) step.dropoffPoint else null
        else -> step.dropoffPoint
    }.optional
}
