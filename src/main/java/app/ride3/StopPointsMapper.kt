/*
 * Builds the waypoint list for a ready ride state. Most steps show the pickup-to-dropoff pair,
 * dragging on Origin or Destination hides it, and a confirmed booking shows its solution's hop
 * endpoints.
 */
package app.ride3

import app.map.Coordinate
import app.ride.BookingState.Booking.BookingCancelling
import app.ride.BookingState.Booking.BookingConfirmation
import app.ride.BookingState.Booking.BookingLoading
import app.ride.BookingState.Destination
import app.ride.BookingState.Offers
import app.ride.BookingState.Options
import app.ride.BookingState.Origin
import app.ride.BookingState.PrebookingTime
import app.ride.BookingState.Time
import app.ride.RideState
import app.ride.findSolution
import app.ride.state.dropoffPoint
import app.ride.state.isDragging
import app.ride.state.pickupPoint
import app.ride.state.toLocationValue
import optional.optional
import java.util.Optional

/**
 * The fallback route is pickupPoint then dropoffPoint. It is null unless both points exist.
 */
internal val StopPointsMapper: (RideState.Ready) -> Optional<List<Coordinate>> = { state ->
    val departure = state.step.pickupPoint
    val arrival = state.step.dropoffPoint
    val straightRoute = if (departure != null && arrival != null) {
        listOf(departure, arrival)
    } else {
        null
    }

    when (val step = state.step) {
        is Time, is PrebookingTime -> straightRoute
        is Origin, is Destination -> {
            // Dragging hides waypoints on these steps even when both points exist.
            if (state.isDragging) null else straightRoute
        }
        is Options, is Offers, is BookingLoading, is BookingCancelling -> straightRoute
        is BookingConfirmation -> getConfirmedStops(step) ?: straightRoute
    }.optional
}

/**
 * Flattens hops into their from and to coordinates and keeps first occurrences in order, so hops
 * A→B and B→C give A, B, C when the shared point compares equal. An all-public solution returns an
 * empty list, which is non-null and so blocks the straight-route fallback. A missing solution
 * returns null, so the fallback applies.
 */
private fun getConfirmedStops(step: BookingConfirmation): List<Coordinate>? {
    val solution = step.rideData.findSolution(step.bookingData.solutionId)

    return when {
        solution?.hasOnlyPublicHops == true -> listOf()
        else -> solution?.hops
            ?.flatMap { hop ->
                listOf(hop.from.toLocationValue().coordinate, hop.to.toLocationValue().coordinate)
            }
            ?.toSet()
            ?.toList()
    }
}
