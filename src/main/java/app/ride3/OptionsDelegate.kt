/*
 * Runs the options step of ride booking on a shared knot of RideState. It gives the view
 * observables derived from the ready state, and turns view calls into Intent2 changes sent through
 * knot.change. register installs the reducers for those changes and two effect handlers.
 * Confirming sets creatingRide, then asks paymentMethodReminderDelegate whether a reminder is due;
 * only when it answers no does createRideAction run. Its outcome comes back as a CreateRide
 * sub-intent that either moves the step on via toSolroLio or clears creatingRide and reports
 * through the snackbar or navigation queues.
 */
package app.ride3

import app.R
import app.action.ListSource
import app.booking.state.Destination
import app.booking.state.FailedPaymentPrimer
import app.booking.state.MissingEmail
import app.ride.BookingData
import app.ride.BookingOptions
import app.ride.BookingState
import app.ride.OptionsData
import app.ride.RideState
import app.ride.creation.BookingDateOptionsProvider
import app.ride.creation.BookingValidator
import app.ride.creation.PassengerUpdate
import app.ride.hasDates
import app.ride.isNotScheduled
import app.ride.state.getBookingTime as findBookingTime
import app.ride.state.editDestination as toDestinationStep
import app.ride.state.editOrigin as toOriginStep
import app.ride.state.editTime as toTimeStep
import app.ride.state.updateBookingOptions
import app.rx.mapNotNull
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.RideOption
import com.dormeria.domain.ride.models.creation.getValue
import com.dormeria.domain.ride.models.creation.updateValue
import com.dormeria.lib.api.models.ApiProduct
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.Effect as KnotEffect
import feature.Feature
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.ofType
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.asObservable
import location.LocationSource as Location
import text.TextRef

/**
 * The constructor knot is the one the public methods read state from and send changes to, while
 * register installs reducers on whichever knot it is given.
 */
class OptionsDelegate(
    private val knot: CompositeKnot<RideState>,
    private val createRideAction: BookingValidator,
    private val saveDefaultPassengerAction: PassengerUpdate,
    private val formatBookingTimeAction: BookingDateOptionsProvider,
    private val navigationEvents: ListSource<Destination>,
    private val snackbarEventQueue: ListSource<TextRef>,
    private val paymentMethodReminderDelegate: LocationControl,
) : SolroLioViewState, Feature<RideState> {

    /**
     * Emissions while the state is Starting are dropped, so every stream below stays silent until
     * a ready state exists.
     */
    private val creationState: Observable<RideState.Ready> =
        knot.state.ofType()

    /**
     * This narrows further to ready states whose step is the options step; other steps emit
     * nothing here rather than a default.
     */
    private val loadedStep: Observable<BookingState.Options> =
        creationState.map { it.step }.ofType()

    // Ride options offered by the constraints, carrying the values already chosen in the booking options.
    override val rideOptions: Observable<List<RideOption>> =
        loadedStep
            .map { step ->
                val options = step.constraints.rideOptions
                // An option keeps the constraint's definition but takes the chosen value from the
                // booking option with the same id. For example, constraint option "x" plus a
                // stored "x" with value 3 yields "x" updated to 3. An option with no stored match,
                // or a null value, passes through unchanged.
                val updated = options
                    .map { option ->
                        val update =
                            step.options.rideOptions.find { it.id == option.id }?.getValue()
                        if (update != null) {
                            option.updateValue(update)
                        } else {
                            option
                        }
                    }
                toDisplayOptions(updated)
            }
            .distinctUntilChanged()

    private val originTitle: Observable<String> =
        loadedStep
            .map { it.origin.title }
            .distinctUntilChanged()

    private val destinationTitle: Observable<String> =
        loadedStep
            .map { it.destination.title }
            .distinctUntilChanged()

    // Formatted booking time; nothing is emitted while the step has no booking time.
    private val bookingSummary: Observable<TextRef> =
        creationState
            .mapNotNull { state ->
                val time = state.step.findBookingTime()
                if (time != null) {
                    val zoneId = state.product.timeZone
                    // The safe cast leaves eldeZo null whenever the step is not the options step,
                    // yet a booking time can still exist there.
                    val eldeZo = (state.step as? BookingState.Options)?.eldeZo
                    // The dates are passed on only when hasDates() holds for eldeZo; otherwise an
                    // empty list is used.
                    val dates = if (eldeZo.hasDates()) eldeZo.dates else emptyList()
                    formatBookingTimeAction.getDateOptions(time, zoneId, dates)
                } else {
                    null
                }
            }
            .distinctUntilChanged()

    private val passengerCountText: Observable<TextRef> =
        loadedStep
            .map { step ->
                val count = step.options.passengers.size
                // The count is used both to select the plural form and as its format argument, so
                // 2 passengers selects the plural case and inserts 2.
                TextRef.fromPlural(R.plurals.passengers, count, count)
            }
            .distinctUntilChanged()

    private val hasMultiplePassengers: Observable<Boolean> =
        loadedStep
            .map { step ->
                step.options.passengers.size > 1
            }
            .distinctUntilChanged()

    /**
     * This relay receives the passenger-editing arguments pushed by the GoToEditPassengers
     * reducer, and is exposed as rideOptionsState. It is a PublishSubject, so subscribers get only
     * values emitted after they subscribe.
     */
    private val paymentReminderRelay: io.reactivex.rxjava3.subjects.PublishSubject<EditPassengersArguments> = io.reactivex.rxjava3.subjects.PublishSubject.create()

    private val paymentReminders: Observable<EditPassengersArguments> = paymentReminderRelay

    /**
     * These are the side effects the reducers request; they are handled in the actions block of
     * register.
     */
    private sealed class Effect {
        data class CreateRide(
            val productId: String,
            val bookingTime: BookingTime,
            val origin: Location.LocationSelection,
            val destination: Location.LocationSelection,
            val options: BookingOptions,
        ) : Effect()

        data object ShowPaymentMethodReminder : Effect()
    }

    private sealed class Intent2 {
        data class ChangeRideOption(val rideOption: RideOption, val value: Any) : Intent2()

        data object ConfirmClicked : Intent2()

        /**
         * The nested results are named Intent2.CreateRide.X. They carry the outcome of the
         * CreateRide effect back into the reducers.
         */
        data object CreateRide : Intent2() {
            data class Error(val message: TextRef?) : Intent2()

            data object OutstandingPaymentsError : Intent2()

            data class Success(val rideId: String, val passengers: List<Passenger>) : Intent2()

            data object UserEmailMissing : Intent2()
        }

        data object GoToDestination : Intent2()

        data object GoToEditPassengers : Intent2()

        data object GoToOrigin : Intent2()

        data object GoToTime : Intent2()

        /**
         * show is the answer from paymentMethodReminderDelegate.checkEnabled(); false lets ride
         * creation go ahead.
         */
        data class PaymentMethodReminderShowed(val show: Boolean) : Intent2()

        data class UpdatePassengers(val passengers: List<Passenger>) : Intent2()
    }

    override fun register(knot: CompositeKnot<RideState>) {
        knot.registerPrime<Intent2, Effect> {
            changes {
                // The three navigation reducers throw via unexpected while the state is still
                // Starting. In a ready state they replace only the step, using the imported edit
                // helpers.
                reduce<Intent2.GoToTime> { change ->
                    when (this) {
                        is RideState.Starting -> unexpected(change)
                        is RideState.Ready -> copy(step = step.toTimeStep()).only
                    }
                }
                reduce<Intent2.GoToOrigin> { change ->
                    when (this) {
                        is RideState.Starting -> unexpected(change)
                        is RideState.Ready -> copy(step = step.toOriginStep()).only
                    }
                }
                reduce<Intent2.GoToDestination> { change ->
                    when (this) {
                        is RideState.Starting -> unexpected(change)
                        is RideState.Ready -> copy(step = step.toDestinationStep()).only
                    }
                }
                // The reducer leaves the state unchanged and pushes the current passengers and
                // constraints to the relay. The reducer itself emits, so the view receives
                // arguments each time this change is reduced.
                reduce<Intent2.GoToEditPassengers> { change ->
                    requireOptionsStep(change) { step ->
                        val arguments = EditPassengersArguments(step.options.passengers, step.constraints)
                        paymentReminderRelay.onNext(arguments)
                        only
                    }
                }
                // The updated option replaces its counterpart in the stored list before
                // conversion, so only the chosen option's value changes.
                reduce<Intent2.ChangeRideOption> { change ->
                    updateBookingOptions(change) {
                        copy(
                            rideOptions = toStoredOptions(
                                replaceOption(rideOptions, change.rideOption.updateValue(change.value)),
                            ),
                        )
                    }.only
                }
                reduce<Intent2.UpdatePassengers> { change ->
                    updateBookingOptions(change) {
                        copy(passengers = change.passengers)
                    }.only
                }
                // creatingRide is set before any effect is emitted, which disables confirm at
                // once. A second click while it is already true emits no new reminder check.
                reduce<Intent2.ConfirmClicked> { change ->
                    requireOptionsStep(change) { step ->
                        val action = if (step.creatingRide) null else Effect.ShowPaymentMethodReminder
                        // Adding a null action yields the state change with no effect, which is
                        // how the duplicate click is absorbed.
                        copy(step = step.copy(creatingRide = true)) + action
                    }
                }
                reduce<Intent2.PaymentMethodReminderShowed> { change ->
                    requireOptionsStep(change) { step ->
                        if (!change.show) {
                            // With no reminder to show, the ride request is built from the step's
                            // current time, locations and options, and product.id.
                            val action = Effect.CreateRide(
                                product.id,
                                step.bookingTime,
                                step.origin,
                                step.destination,
                                step.options,
                            )
                            copy(step = step.copy(creatingRide = true)) + action
                        } else {
                            // When the reminder is due, creatingRide goes back to false so the
                            // user can confirm again later; no ride is created.
                            copy(step = step.copy(creatingRide = false)).only
                        }
                    }
                }
                reduce<Intent2.CreateRide> { change ->
                    requireOptionsStep(change) { step ->
                        val action = if (step.creatingRide) {
                            null
                        } else {
                            Effect.CreateRide(
                                product.id,
                                step.bookingTime,
                                step.origin,
                                step.destination,
                                step.options,
                            )
                        }
                        copy(step = step.copy(creatingRide = true)) + action
                    }
                }
                reduce<Intent2.CreateRide.Success> { change ->
                    requireOptionsStep(change) { step ->
                        val passenger = change.passengers.firstOrNull()
                        val constraints = step?.constraints
                        passenger?.let { saveDefaultPassengerAction.updatePassenger(it, constraints) }
                        // After a successful creation the options step is replaced by the loading
                        // step built by toSolroLio with the new ride id.
                        copy(step = step.toSolroLio(product, change.rideId)).only
                    }
                }
                // The three failure reducers share one pattern. They report the failure, then
                // clear creatingRide so confirm is enabled again. A step that is no longer the
                // options step is left untouched.
                reduce<Intent2.CreateRide.Error> { change ->
                    when (this) {
                        is RideState.Starting -> unexpected(change)
                        is RideState.Ready -> {
                            // A null message, produced by Failure.NoMessage, shows no snackbar at
                            // all.
                            change.message?.let { snackbarEventQueue.accept(it) }
                            val currentStep = step
                            if (currentStep is BookingState.Options) {
                                copy(step = currentStep.copy(creatingRide = false)).only
                            } else {
                                only
                            }
                        }
                    }
                }
                reduce<Intent2.CreateRide.OutstandingPaymentsError> { change ->
                    when (this) {
                        is RideState.Starting -> unexpected(change)
                        is RideState.Ready -> {
                            navigationEvents.accept(FailedPaymentPrimer)
                            val currentStep = step
                            if (currentStep is BookingState.Options) {
                                copy(step = currentStep.copy(creatingRide = false)).only
                            } else {
                                only
                            }
                        }
                    }
                }
                reduce<Intent2.CreateRide.UserEmailMissing> { change ->
                    when (this) {
                        is RideState.Starting -> unexpected(change)
                        is RideState.Ready -> {
                            navigationEvents.accept(MissingEmail)
                            val currentStep = step
                            if (currentStep is BookingState.Options) {
                                copy(step = currentStep.copy(creatingRide = false)).only
                            } else {
                                only
                            }
                        }
                    }
                }
            }
            actions {
                perform<Effect.ShowPaymentMethodReminder> {
                    // The effect stream runs through a Flow and back to an Observable on
                    // Dispatchers.IO, so checkEnabled() runs off the main thread. Flow.map handles
                    // one effect at a time, in order.
                    asFlow()
                        .map {
                            Intent2.PaymentMethodReminderShowed(
                                paymentMethodReminderDelegate.checkEnabled(),
                            )
                        }
                        .asObservable(kotlinx.coroutines.Dispatchers.IO)
                }
                // Each BookingValidator result is mapped to exactly one Intent2.CreateRide
                // sub-intent, which the knot then reduces like any other change.
                perform<Effect.CreateRide> {
                    asFlow()
                        .map { action ->
                            when (
                                val result = createRideAction.execute(
                                    action.productId,
                                    action.bookingTime,
                                    action.origin,
                                    action.destination,
                                    action.options,
                                )
                            ) {
                                is BookingValidator.Result.Success ->
                                    Intent2.CreateRide.Success(result.rideId, action.options.passengers)

                                is BookingValidator.Result.Failure.ApiError ->
                                    Intent2.CreateRide.Error(
                                        result.message ?: TextRef.fromResource(R.string.error_default),
                                    )

                                // NoMessage maps to an Error with a null message. Unlike ApiError,
                                // it gets no default text, so no snackbar appears.
                                BookingValidator.Result.Failure.NoMessage ->
                                    Intent2.CreateRide.Error(null)

                                BookingValidator.Result.Failure.OutstandingPayments ->
                                    Intent2.CreateRide.OutstandingPaymentsError

                                BookingValidator.Result.Failure.UserEmailMissing ->
                                    Intent2.CreateRide.UserEmailMissing

                                is BookingValidator.Result.Failure.Other ->
                                    Intent2.CreateRide.Error(TextRef.fromResource(R.string.error_create_ride))
                            }
                        }
                        .asObservable(kotlinx.coroutines.Dispatchers.IO)
                }
            }
        }
    }

    // Runs the block only for a ready state whose step is the options step; anything else is an error.
    private fun RideState.requireOptionsStep(
        change: Intent2,
        block: RideState.Ready.(BookingState.Options) -> KnotEffect<RideState, Effect>,
    ): KnotEffect<RideState, Effect> =
        when (this) {
            is RideState.Starting -> error("Unexpected $change in $this")
            is RideState.Ready -> {
                val currentStep = step
                // error() throws IllegalStateException, naming both the change and the state, so
                // block never runs for a non-options step.
                if (currentStep !is BookingState.Options) {
                    error("Unexpected $change in $this")
                }
                block(currentStep)
            }
        }

    /**
     * The function copies the step's booking data into OptionsData and chooses the next step.
     * Example: with multipleBookingSolutions true and an unscheduled eldeZo, the result is
     * OffersLoading. With the same product and a scheduled eldeZo, the result is BookingLoading
     * whose BookingData carries true for that flag.
     */
    private fun BookingState.Options.toSolroLio(
        selectedProduct: ApiProduct,
        rideId: String,
    ): BookingState {
        val data =
            OptionsData(
                bookingTime,
                origin,
                destination,
                options,
                constraints,
                originArea,
                destinationArea,
                locationZoom,
                eldeZo,
            )

        val newState = if (selectedProduct.features.multipleBookingSolutions && eldeZo.isNotScheduled()) {
            BookingState.Offers.OffersLoading(
                data,
                mapViewport,
                rideId,
            )
        } else {
            BookingState.Booking.BookingLoading(
                data,
                mapViewport,
                BookingData(
                    rideId,
                    null,
                    selectedProduct.features.multipleBookingSolutions,
                ),
            )
        }

        return newState
    }

    /**
     * The interface members below are wired to the private streams and intents defined above. The
     * property and method names do not match what they forward to, so check the target before
     * changing either side.
     */
    override val priceState: Observable<TextRef> get() = passengerCountText

    override fun setPassengers(passengers: List<Passenger>) {
        knot.change.accept(Intent2.UpdatePassengers(passengers))
    }

    override val priceStateAlt: Observable<TextRef> get() = bookingSummary

    /**
     * The value is true only for an options step with no creation in progress. Starting states
     * emit nothing because creationState filters them out.
     */
    override val confirmEnabled: Observable<Boolean> get() =
        creationState
            .map { state ->
                val step = state.step
                step is BookingState.Options && !step.creatingRide
            }
            .distinctUntilChanged()

    override fun clearRideOptions() {
        knot.change.accept(Intent2.GoToTime)
    }

    /**
     * This is the exact negation of confirmEnabled, so it shows loading whenever the ready step is
     * not an options step as well.
     */
    override val loadingState: Observable<Boolean> get() =
        confirmEnabled
            .map { enabled -> !enabled }
            .distinctUntilChanged()

    /**
     * The call sends GoToOrigin, which moves the step to origin editing.
     */
    override fun refreshRideOptions() {
        knot.change.accept(Intent2.GoToOrigin)
    }

    /**
     * The call sends GoToEditPassengers, whose arguments then arrive on rideOptionsState.
     */
    override fun retrySolroLio() {
        knot.change.accept(Intent2.GoToEditPassengers)
    }

    /**
     * The call sends ConfirmClicked, which starts the reminder check and then ride creation.
     */
    override fun dismissRideOptions() {
        knot.change.accept(Intent2.ConfirmClicked)
    }

    override val selectedOptionLabel: Observable<String> get() = destinationTitle

    override val rideOptionsState: Observable<EditPassengersArguments> get() = paymentReminders

    override val errorMessage: Observable<String> get() = originTitle

    override fun selectRideOption(option: RideOption, value: Any) {
        knot.change.accept(Intent2.ChangeRideOption(option, value))
    }

    /**
     * The call sends GoToDestination, which moves the step to destination editing.
     */
    override fun confirmRideOptions() {
        knot.change.accept(Intent2.GoToDestination)
    }

    /**
     * The value is true while the options step has more than one passenger.
     */
    override val rideOptionsAvailability: Observable<Boolean> get() = hasMultiplePassengers
}
