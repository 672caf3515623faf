/*
 * Function object that returns the booking step of a Ready ride state.
 */
package app.ride3

import app.ride.BookingState
import app.ride.RideState

internal object RideStateExtractor : (RideState.Ready) -> BookingState {
    override fun invoke(readyState: RideState.Ready): BookingState = readyState.step
}
