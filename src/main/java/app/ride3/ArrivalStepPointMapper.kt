/*
 * Yields the destination coordinate of the booked solution's lone DRT hop, empty when any link is
 * missing or hasLocationOrIndex rejects it.
 */
package app.ride3

import app.map.Coordinate
import app.ride.BookingState
import app.ride.findSolution
import app.ride.payment.hasLocationOrIndex
import optional.optional
import java.util.Optional

/**
 * The hop is paired with its position in hops so that the destination check can use its index.
 */
internal val ArrivalStepPointMapper: (BookingState.Booking.BookingConfirmation) -> Optional<Coordinate> = { state ->
    state.rideData
        .findSolution(state.bookingData.solutionId)
        ?.let { solution -> solution.loneDrtHop?.let { hop -> hop to solution.hops.indexOf(hop) } }
        ?.let { (hop, index) ->
            hop.destination?.let { destination ->
                if (destination.hasLocationOrIndex(index)) {
                    Coordinate(
                        destination.lat,
                        destination.lng
                    )
                } else {
                    null
                }
            }
        }
        .optional
}
