package app.ride3

import app.action.TypedSource
import feature.Feature
import app.ride.BookingState
import app.ride.RideState
import app.ride.home.CancelRide
import app.ride.home.NavigateBack
import app.ride.isScheduled
import app.ride.state.toConfirmedOrNull
import app.ride.state.toPaymentState
import de.halfbit.knot3.CompositeKnot
import io.reactivex.rxjava3.core.Observable

/**
 * Turns back presses and refreshes on a ride screen into state changes of the shared knot, and
 * exposes whether the screen can be used and when it should close.
 */
class ScreenPresenter(
    private val knot: CompositeKnot<RideState>,
) : Refreshable, BooleanFlagSource, TicketReminderSignals, Feature<RideState> {

    /**
     * True only for a Ready state whose step converts with toConfirmedOrNull; distinctUntilChanged
     * lets subscribers see only flips between true and false.
     */
    private val loaded: Observable<Boolean> = knot.state
        .map(IsLoadedMapper())
        .distinctUntilChanged()

    /**
     * Fed only by the NavigateBack performer below, so events fire once per NavigateBack the
     * reducer emits.
     */
    private val actions: TypedSource<Unit> = TypedSource.create()
    private val events: Observable<Unit> = actions.flow

    /**
     * Subscribers learn here when the screen should close.
     */
    override val dismissals: Observable<Unit> = events
    override val enabledState: Observable<Boolean> = loaded

    private sealed class Action {
        data object BackButtonClicked : Action()
    }

    /**
     * A refresh reuses the back-click action, so it goes through the same reducer branches as a
     * real back press.
     */
    override fun refresh() = knot.change.accept(Action.BackButtonClicked)

    override fun register(knot: CompositeKnot<RideState>) {
        // The reducer and the NavigateBack performer share this knot, so the reducer's
        // NavigateBack reaches the performer below.
        knot.registerPrime<Action, Any> {
            changes {
                reduce<Action.BackButtonClicked> {
                    when (this) {
                        is RideState.Starting -> this + NavigateBack

                        is RideState.Ready -> {
                            val readyState = this
                            val step = readyState.step
                            // The confirmed step is where a back press normally returns; null
                            // means there is nothing to go back to.
                            val confirmedState = step.toConfirmedOrNull()
                            // Without a step to return to, the screen is left.
                            if (confirmedState == null) {
                                readyState + NavigateBack
                            } else {
                                // Branches are tried in order and the first match wins. For
                                // example, with multipleBookingSolutions false and a
                                // BookingConfirmation step, the branch at 70 applies and the
                                // scheduled-ride branch at 79 is never checked.
                                when {
                                    // Leaving the offer list enters OffersCancelling and asks to
                                    // cancel the ride with its current version.
                                    readyState.product.features.multipleBookingSolutions && step is BookingState.Offers.OfferList -> {
                                        readyState.copy(
                                            step = BookingState.Offers.OffersCancelling(
                                                step.optionsData,
                                                step.mapViewport,
                                                step.rideId,
                                            ),
                                        ) + CancelRide(step.rideId, step.rideData.version)
                                    }

                                    // A cancel is already running, so a repeated back press keeps
                                    // the state and emits no action.
                                    readyState.product.features.multipleBookingSolutions && step is BookingState.Offers.OffersCancelling -> {
                                        readyState.only
                                    }

                                    !readyState.product.features.multipleBookingSolutions && step is BookingState.Booking.BookingCancelling -> {
                                        readyState.only
                                    }

                                    !readyState.product.features.multipleBookingSolutions && step is BookingState.Booking.BookingConfirmation -> {
                                        readyState.copy(
                                            step = step.toPaymentState(
                                                rideData = step.rideData,
                                                paymentSelection = step.paymentSelection,
                                            ),
                                        ) + CancelRide(step.bookingData.rideId, step.rideData.version)
                                    }

                                    // Reached only with multipleBookingSolutions on, because the
                                    // branch above already takes every BookingConfirmation when it
                                    // is off.
                                    step is BookingState.Booking.BookingConfirmation && step.optionsData?.eldeZo.isScheduled -> {
                                        readyState.copy(
                                            step = step.toPaymentState(
                                                rideData = step.rideData,
                                                paymentSelection = step.paymentSelection,
                                            ),
                                        ) + CancelRide(step.bookingData.rideId, step.rideData.version)
                                    }

                                    // A back press is ignored while the ride is being created.
                                    step is BookingState.Options && step.creatingRide -> {
                                        readyState.only
                                    }

                                    else -> {
                                        // Every other step falls back to its confirmed step
                                        // without emitting an action.
                                        readyState.copy(step = confirmedState).only
                                    }
                                }
                            }
                        }
                    }
                }
            }
            actions {
                perform<NavigateBack> {
                    // Routes NavigateBack into dismissals; switchMap to an empty stream means no
                    // Action is fed back into the knot.
                    doOnNext { actions.accept(Unit) }
                        .switchMap { Observable.empty<Action>() }
                }
            }
        }
    }

    /**
     * Same rule as the loaded stream: Starting is never loaded, and Ready is loaded only when its
     * step has a confirmed form.
     */
    private class IsLoadedMapper : (RideState) -> Boolean {
        override fun invoke(value: RideState): Boolean =
            when (value) {
                is RideState.Starting -> false
                is RideState.Ready -> value.step.toConfirmedOrNull() != null
            }
    }
}
