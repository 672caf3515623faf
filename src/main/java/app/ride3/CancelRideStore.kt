/*
 * Handles ride cancellation as a knot prime over RideState. Each CancelRide action asks the
 * repository for the ride at an id and version. The mapper turns the answer into Success or
 * Failure. The reducers then confirm the step or navigate back on success, and on failure queue a
 * user message and mark confirmation or cancelling steps as rejected.
 */
package app.ride3

import app.action.ListSource
import app.ride.BookingState
import app.ride.RideState
import app.ride.creation.RideVersionRepository
import app.ride.creation.RideVersionRepository.RideResult
import app.ride.home.CancelRide
import app.ride.home.NavigateBack
import app.ride.state.toConfirmed
import app.ride.state.toConfirmedOrNull
import app.ride.state.toRejectedState
import feature.Feature
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.TypedActionTransformer
import resources.StringRes
import text.TextRef

internal class CancelRideStore(
    private val cancelRideAction: RideVersionRepository,
    private val snackbarEventQueue: ListSource<TextRef>,
) : Feature<RideState>, CancelRideDelegate {
    /**
     * Changes and actions share one prime typed by CancelState, so only Success and Failure reach
     * these reducers.
     */
    override fun register(knot: CompositeKnot<RideState>) {
        knot.registerPrime<CancelState, Any> {
            changes {
                // In Starting the state is kept and NavigateBack is emitted. In Ready the step is
                // confirmed: it tries toConfirmedOrNull and falls back to toConfirmed when that
                // yields null.
                reduce(Success::class) {
                    when (this) {
                        is RideState.Starting -> {
                            this + NavigateBack
                        }
                        is RideState.Ready -> {
                            (
                                copy(
                                    step = step.toConfirmedOrNull() ?: step.toConfirmed(),
                                )
                            ).only
                        }
                    }
                }
                reduce(Failure::class) { change ->
                    when (this) {
                        is RideState.Starting -> {
                            this.only
                        }
                        is RideState.Ready -> {
                            // The message is queued inside the reducer, before the step check, so
                            // it is shown even when the step stays as it is. A null message queues
                            // nothing.
                            change.userMessage?.let { snackbarEventQueue.accept(it) }

                            // Only confirmation and cancelling steps become rejected, keeping
                            // their ride data and payment selection; any other step is returned
                            // unchanged.
                            when (val step = this.step) {
                                is BookingState.Booking.BookingConfirmation -> {
                                    (
                                        copy(
                                            step = step.toRejectedState(step.rideData, step.paymentSelection),
                                        )
                                    ).only
                                }
                                is BookingState.Booking.BookingCancelling -> {
                                    (
                                        copy(
                                            step = step.toRejectedState(step.rideData, step.paymentSelection),
                                        )
                                    ).only
                                }
                                else -> this.only
                            }
                        }
                    }
                }
            }
            actions {
                performAll(
                    TypedActionTransformer(CancelRide::class.java) {
                        // switchMapSingle drops a pending fetch when a newer CancelRide arrives,
                        // so only the latest request's result is reduced.
                        switchMapSingle { action ->
                            cancelRideAction
                                .fetchRideState(action.rideId, action.rideVersion)
                                .map(CancelResultMapper)
                        }
                    },
                )
            }
        }
    }

    /**
     * Closed set of results; Success and Failure are declared in their own files.
     */
    internal sealed class CancelState

    private object CancelResultMapper : (RideResult) -> CancelState {
        /**
         * Connectivity errors become a Failure with a fixed connectivity message, so the user
         * still sees text for them.
         */
        override fun invoke(result: RideResult): CancelState = when (result) {
            is RideResult.Success -> Success
            is RideResult.Failure -> Failure(result.userMessage)
            is RideResult.ConnectivityError -> Failure(TextRef.fromResource(StringRes.connectivityError))
        }
    }
}
