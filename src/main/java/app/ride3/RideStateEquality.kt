/*
 * Counts two ready states as equal when their step and idle flag both match.
 */
package app.ride3

import app.ride.RideState
import app.ride.state.isIdle

internal val RideStateEquality: (RideState.Ready, RideState.Ready) -> Boolean = { a, b ->
    a.step == b.step && a.isIdle == b.isIdle
}
