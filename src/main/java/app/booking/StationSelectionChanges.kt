/*
 * Reduces a station click during the booking confirmation step into a signal to open that
 * station's details. It looks up the chosen solution and takes the first hop origin or destination
 * whose station id matches. It then attaches a navigation signal carrying the station, a title,
 * that endpoint's time, the ride id and checkSchedulers set to true.
 */
package app.booking

import app.ride.BookingState
import app.ride.RideState
import app.ride.findOfferedSolution
import com.dormeria.domain.ride.models.toStation
import resources.StringRes
import text.TextRef

internal object StationSelectionChanges {
    fun registerChanges(changes: de.halfbit.knot3.DelegateBuilder.ChangesBuilder<RideState, StationEvent, Any>) {
        changes.reduce(StationEvent.StationClicked::class) { event -> val state = this
            // Clicks in any other state or step fall through to an effect with no action.
            if (state is RideState.Ready && state.step is BookingState.Booking.BookingConfirmation) {
                val booking = state.step as BookingState.Booking
                check(booking is BookingState.Booking.BookingConfirmation)
                // With no matching solution, handling ends through changes.only and no signal is
                // built.
                val solution = findOfferedSolution(booking.rideData, booking.bookingData.solutionId)
                    ?: return@reduce with(changes) { state.only }
                val stationClicked = solution.hops
                    .flatMap { listOf(it.origin, it.destination) }
                    .find { it.stationId == event.stationId }

                // When no endpoint matches, or the match has no station, the let yields null
                // instead of a signal.
                return@reduce with(changes) { state + (
                    stationClicked?.station?.let {
                        StationSignal.NavigateToStationDetailsSignal(
                            station = it.toStation(),
                            title = TextRef.CREATOR.ofResId(
                                StringRes.station_details_title
                            ),
                            time = stationClicked.time,
                            checkSchedulers = true,
                            rideId = booking.bookingData.rideId
                        )
                    }
                ) }
            }

            de.halfbit.knot3.Effect.WithAction(state, null)
        }
    }
}
