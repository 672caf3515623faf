/*
 * Feeds ride snapshot updates into the ride knot's state. An event source watches the state and,
 * whenever a Ready state with a booking or offer step changes step kind or ride id, switches to
 * observing that ride through RideObserver and turns each emission into an UpdateRide action. The
 * reducer then handles each step type in one of three ways: it takes over the new snapshot, moves
 * a loading step on, or resolves the step again and adds a CancelRide change when needsRefresh
 * reports that the offer no longer fits. Cancelling steps and any other step stay unchanged.
 */
package app.ride3

import app.booking.BookingSideEffect
import app.booking.toBookingContent
import app.booking.toFareState
import app.ride.BookingState
import app.ride.FareState
import app.ride.OfferSnapshot
import app.ride.OfferStatus
import app.ride.PaymentPrompt
import app.ride.EldeZo as EldeZo2
import app.ride.RideState
import app.ride.findSolution
import app.ride.isScheduled
import app.ride.state.resolveSolution
import app.ride.state.toRejectedState
import de.halfbit.knot3.CompositeKnot
import feature.Feature
import io.reactivex.rxjava3.kotlin.ofType
import observer.RideObserver

class RideUpdateFeature(
    private val rideObserver: RideObserver
) : Feature<RideState> {

    /**
     * The only action; it carries the latest OfferSnapshot of the observed ride.
     */
    sealed class RideAction {
        data class UpdateRide(val rideData: OfferSnapshot) : RideAction()
    }

    override fun register(knot: CompositeKnot<RideState>) {

        knot.registerPrime<RideAction, Any> {
            changes {
                reduce<RideAction.UpdateRide> { change ->
                    whenState<RideState.Ready> {
                        val state = this
                        val step = state.step
                        when (step) {
                            is BookingState.Booking.BookingLoading -> {
                                // optionsData may be null here, so eldeZo may be null as well; a
                                // loading step has no earlier snapshot, so null is passed as the
                                // previous one and isSolutionRemoved can never fire.
                                val eldeZo = step.optionsData?.eldeZo
                                if (needsRefresh(null, change.rideData, eldeZo)) {
                                    state.copy(step = step.resolveSolution()) + change.toStateChange()
                                } else if (change.rideData.status is OfferStatus.Loading.Cancelling || change.rideData.solutions.isNotEmpty()) {
                                    // Keeps the solution already chosen in the booking, falling
                                    // back to the first offered solution's id; this is null if
                                    // neither exists.
                                    val solutionId = step.bookingData.solutionId ?: change.rideData.solutions.firstOrNull()?.id
                                    val rideOfferSnapshot = change.rideData

                                    val fareState = findSolution(
                                        rideData = rideOfferSnapshot,
                                        preferredRideSolutionId = solutionId
                                    ).toFareState()

                                    // A Pending fare both requests LoadPaymentSetup and shows the
                                    // payment prompt; any other fare adds no effect and hides the
                                    // prompt.
                                    val effect = if (fareState is FareState.Pending) BookingSideEffect.LoadPaymentSetup else null
                                    val paymentState = if (fareState is FareState.Pending) PaymentPrompt.Show else PaymentPrompt.Hide

                                    val newStep = step.toRejectedState(
                                        rideData = rideOfferSnapshot,
                                        paymentPrompt = paymentState
                                    ).run {
                                        // Writes the chosen id back, so a fallback picked here is
                                        // kept as the preferred solution on later updates.
                                        copy(bookingData = bookingData.copy(solutionId = solutionId))
                                    }
                                    state.copy(step = newStep) + effect
                                } else {
                                    state.only
                                }
                            }
                            is BookingState.Booking.BookingConfirmation -> {
                                val eldeZo = step.optionsData?.eldeZo
                                // The step's own snapshot is passed as the previous one, so losing
                                // every DRT hop between two updates also forces a refresh.
                                if (needsRefresh(step.rideData, change.rideData, eldeZo)) {
                                    state.copy(step = step.resolveSolution()) + change.toStateChange()
                                } else {
                                    // Both confirmation subtypes only take over the new snapshot
                                    // and keep everything else.
                                    val newStep = when (step) {
                                        is BookingState.Booking.BookingConfirmation.BookingConfirming -> step.copy(rideData = change.rideData)
                                        is BookingState.Booking.BookingConfirmation.BookingLoaded -> step.copy(rideData = change.rideData)
                                    }
                                    state.copy(step = newStep).only
                                }
                            }
                            is BookingState.Booking.BookingCancelling -> {
                                // Updates that arrive while a booking is being cancelled are
                                // ignored.
                                state.only
                            }

                            is BookingState.Offers.OffersLoading -> {
                                val eldeZo = step.optionsData.eldeZo
                                if (needsRefresh(null, change.rideData, eldeZo)) {
                                    state.copy(step = step.resolveSolution()) + change.toStateChange()
                                } else {
                                    // The first snapshot that needs no refresh turns the loading
                                    // step into an OfferList that keeps the same options, viewport
                                    // and ride id.
                                    val newStep = BookingState.Offers.OfferList(
                                        optionsData = step.optionsData,
                                        mapViewport = step.mapViewport,
                                        rideId = step.rideId,
                                        rideData = change.rideData
                                    )
                                    state.copy(step = newStep).only
                                }
                            }
                            is BookingState.Offers.OfferList -> {
                                val eldeZo = step.optionsData.eldeZo
                                if (needsRefresh(step.rideData, change.rideData, eldeZo)) {
                                    state.copy(step = step.resolveSolution()) + change.toStateChange()
                                } else {
                                    // The OfferList is rebuilt with the same fields, and only
                                    // rideData is replaced.
                                    val newStep = BookingState.Offers.OfferList(
                                        optionsData = step.optionsData,
                                        mapViewport = step.mapViewport,
                                        rideId = step.rideId,
                                        rideData = change.rideData
                                    )
                                    state.copy(step = newStep).only
                                }
                            }
                            is BookingState.Offers.OffersCancelling -> {
                                state.only
                            }
                            else -> state.only
                        }
                    }
                }
            }

            events {
                // Follows the ride of the current booking or offer step
                source {
                    // Only a change of step kind or ride id restarts the observation, and
                    // switchMap then drops the previous ride's stream; a change of product alone
                    // does not restart it, so the product captured at the last restart stays in
                    // use.
                    knot.state
                        .ofType<RideState.Ready>()
                        .filter { it.step is BookingState.Booking || it.step is BookingState.Offers }
                        .distinctUntilChanged { oldState, newState ->
                            oldState.step.kind == newState.step.kind && oldState.step.rideId() == newState.step.rideId()
                        }
                        .map { it.product to it.step.rideId() }
                        .switchMap { (product, rideId) ->
                            requireNotNull(rideId) { "Cannot observe ride because ride ID is null - an unexpected value" }
                            // A Booking step whose bookingData has no ride id reaches this point
                            // with null, and requireNotNull throws.
                            rideObserver.observe(rideId)
                                .map { RideAction.UpdateRide(it.toBookingContent(product)) }
                        }
                }
            }
        }
    }

    /**
     * Ride id of the current step: from bookingData for booking steps, directly for offer steps,
     * and null for any other step.
     */
    private fun BookingState.rideId(): String? {
        return when (this) {
            is BookingState.Booking -> bookingData.rideId
            is BookingState.Offers -> rideId
            else -> null
        }
    }

    // Whether the step has to be resolved again instead of only taking over the new ride data
    private fun needsRefresh(
        previous: OfferSnapshot?,
        new: OfferSnapshot,
        eldeZo: EldeZo2?
    ): Boolean = isSolutionMissing(new) ||
            isSolutionRemoved(previous, new) ||
            isCheckoutPending(new, eldeZo)
}

/**
 * True only when the offer is Pending, no solution in it has a DRT hop, and eldeZo.isScheduled()
 * holds.
 */
private fun isCheckoutPending(
    snapshot: OfferSnapshot,
    eldeZo: EldeZo2?
): Boolean {
    return snapshot.status is OfferStatus.Pending && !snapshot.solutions.anyHasDrtHop() && eldeZo.isScheduled()
}

private fun isSolutionMissing(
    snapshot: OfferSnapshot
): Boolean {
    // Note that a pending offer counts as missing a solution when it has none.
    return snapshot.status is OfferStatus.Pending && (snapshot.solutions
        .isEmpty())
}

/**
 * Fires when a non-Idle offer has lost all DRT hops: for example, if the previous snapshot had a
 * solution with a DRT hop and the new one has none, the result is true; with no previous snapshot,
 * it is always false.
 */
private fun isSolutionRemoved(
    previous: OfferSnapshot?,
    new: OfferSnapshot
) = new.status != OfferStatus.Idle &&
        (previous?.solutions?.anyHasDrtHop() ?: false) && !new.solutions.anyHasDrtHop()

/**
 * A ride whose offer no longer fits is given up: the booking goes back to options and the ride is
 * cancelled on the server.
 */
private fun RideUpdateFeature.RideAction.UpdateRide.toStateChange(): Any =
    app.ride.home.CancelRide(rideId = rideData.rideId, rideVersion = rideData.version)
