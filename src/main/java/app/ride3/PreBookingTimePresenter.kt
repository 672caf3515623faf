/*
 * Connects a booking-time screen to a shared ride-state knot. Two streams read the Ready state to
 * expose whether a time can still be picked and which booking modes the product allows. refresh
 * starts a chain: PreBookingClicked emits a navigation effect, the effect transformer builds a
 * TimePickerConfig with the injected factory, and that config returns as a change that is stored
 * on the Time step. onClose instead confirms departing now. register must run on the knot before
 * any change is sent.
 */
package app.ride3

import feature.Feature
import app.ride.BookingState
import app.ride.EldeZo as EldeZo2
import app.ride.RideState
import app.ride.RideState.Ready
import app.ride.TimePickerConfig
import app.ride.creation.BookingStateFactory
import app.ride.state.confirmed
import app.ride.state.isTimeConfirmed
import app.ride.state.withConfig
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.lib.api.models.ApiProduct
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.TypedActionTransformer
import io.reactivex.rxjava3.core.Observable

class PreBookingTimePresenter(private val knot: CompositeKnot<RideState>,private val configureTimePickerAction: BookingStateFactory) : BookingScreenActions,Feature<RideState>{


private sealed class Action {
    data object PreBookingClicked : Action()
    data class NavigateToPreBookingTime(val config:TimePickerConfig):Action() {
        override fun toString(): String = "NavigateToPreBookingTime(config=$config)"
    }
    data class ConfirmTime(val bookingTime: BookingTime): Action()

}

/**
 * Non-Ready states are filtered out and emit nothing; emits true while the step's time is not yet
 * confirmed, with repeats dropped.
 */
private val canPickTime = knot.state
    .ofType(Ready::class.java)
    .map {
        !it.step.isTimeConfirmed()
    }
    .distinctUntilChanged()

private val modeStream = knot.state
    .ofType(Ready::class.java)
    .map {
        val adHocBookable = it.product.adHocBookable
        val preBookable = it.product.prebookable

        // Picks from the product's two flags, e.g. adHocBookable true and prebookable false gives
        // AdHocOnly; with neither flag set, error throws inside map, so the stream ends with an
        // error.
        when {
            adHocBookable && preBookable -> BookingMode.AdHocAndPreBook
            preBookable -> BookingMode.PreBookOnly
            adHocBookable -> BookingMode.AdHocOnly
            else -> error("Unsupported time selection state: adHocBookable: $adHocBookable, preBookable: $preBookable")
        }
    }
    .distinctUntilChanged()

    override val isBookingEnabled: Observable<Boolean> get() = canPickTime

    override val bookingModes: Observable<BookingMode> get() = modeStream

    /**
     * Closing the screen confirms DepartNow as the booking time through the ConfirmTime reducer.
     */
    override fun onClose() {
        knot.change.accept(Action.ConfirmTime(BookingTime.DepartNow))
    }

    override fun refresh() {
        knot.change.accept(Action.PreBookingClicked)
    }

    override fun register(knot: CompositeKnot<RideState>) {
        knot.registerPrime<Action, Effect> {
            // state changes for the booking time step
            changes {
                reduce(Action.ConfirmTime::class) { action -> val state = this
                    val step = (state as? Ready)?.step
                    // Any other state or step goes to unexpected untouched. The same guard repeats in each
                    // reducer below.
                    if (state !is Ready || step !is BookingState.Time) {
                        return@reduce state.unexpected(action)
                    }

                    // Stores the confirmed time on the Time step and emits no effect.
                    state.copy(step = step.copy(bookingTime = action.bookingTime.confirmed())).only
                }

                // Keeps the state as is and emits an effect carrying the product, the step's
                // current booking time value and eldeZo.
                reduce(Action.PreBookingClicked::class) { action -> val state = this
                    val step = (state as? Ready)?.step
                    if (state !is Ready || step !is BookingState.Time) {
                        return@reduce state.unexpected(action)
                    }

                    (state) + (Effect.NavigateToPreBookingTime(state.product, step.bookingTime?.value,step.eldeZo))
                }

                reduce(Action.NavigateToPreBookingTime::class) { action -> val state = this
                    val step = (state as? Ready)?.step
                    if (state !is Ready || step !is BookingState.Time) {
                        return@reduce state.unexpected(action)
                    }

                    // Last step of the refresh chain: stores the config built by the factory on
                    // the Time step.
                    state.copy(step = step.withConfig(action.config)).only
                }
            }

            actions {
                performAll(
                    TypedActionTransformer(Effect.NavigateToPreBookingTime::class.java) { val effects = this
                        effects.map<Action> {
                            // Each effect becomes a change by calling the factory with its three
                            // fields, and that change is fed back into the reducers above.
                            Action.NavigateToPreBookingTime(configureTimePickerAction(it.product,it.currentBookingTime,it.eldeZo))
                        }
                    }
                )
            }
        }
    }

    private sealed class Effect {
            data class NavigateToPreBookingTime(
                val product: ApiProduct,
                val currentBookingTime: BookingTime?,
                val eldeZo: EldeZo2?,
            ) : Effect()
        }
}
