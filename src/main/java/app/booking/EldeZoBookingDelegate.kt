/*
 * Drives the booking screen of a ride from a shared Knot<RideState>. The private streams near the
 * top map each state into screen values: flags, fare text, header, countdown, validity range and
 * link. Each stream is deduplicated with distinctUntilChanged, and the BookingViewModel overrides
 * hand these streams out. Input enters as BookingEvent values pushed into knot.change; the
 * reducers installed by register move the Ready step between booking sub-states and emit
 * BookingAction values, and the actions block turns those into payment, series creation and
 * notification calls whose results return as further events. A state watcher in the events block
 * fires once the confirming step reaches Booked and either requests the ride series for the
 * remaining dates or navigates to the ride status, which leaves through the navigation queue
 * alongside snackbar texts.
 */
package app.booking

import android.net.Uri
import androidx.fragment.app.Fragment
import app.action.ListSource
import app.booking.state.Destination
import app.booking.state.StatusDestination
import feature.Feature
import app.knot.flowPerform
import app.knot.flowSource
import app.payment.FetchResult
import app.payment.PaymentMethodAction
import payment.PaymentMethod
import resources.StringRes
import app.ride.BookingState
import app.ride.OfferStatus
import app.ride.PaymentSelection
import app.ride.RideState
import app.ride.SolutionLookup
import app.ride.creation.RideTimeLimit
import app.ride.creation.EldeZoFetcher
import app.ride.creation.TimeRangeFactory
import app.ride.home.CancelRide
import app.ride.isScheduled
import app.ride.state.toPaymentState
import app.ride.state.toConfirmedState
import app.ride.state.toRejectedState
import app.rx.mapNotNull
import optional.toOptional
import com.dormeria.lib.api.models.ApiOfferedSolution
import io.reactivex.rxjava3.core.Observable
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Optional
import de.halfbit.knot3.Effect
import de.halfbit.knot3.CompositeKnot as Knot
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.rx3.asFlow
import eldezo.notifier.EldeZoNotifier
import text.TextRef
import timeformat.TimeFormatter

/**
 * Knot-based state machine for booking and ride series creation
 */
internal class EldeZoBookingDelegate(
    private val knot: Knot<RideState>,
    private val snackbarEventQueue: ListSource<TextRef>,
    private val purchaseBookingAction: PaymentMethodAction,
    private val createEldeZoAction: EldeZoFetcher,
    private val timeFormatter: TimeFormatter,
    private val calculateBookingValidity: TimeRangeFactory,
    private val navigationEvents: ListSource<Destination>,
    private val eldeZoNotifier: EldeZoNotifier
) : BookingViewModel, Feature<RideState> {

    override fun observeBookable(): Observable<Boolean> {
        return cancelVisible
    }

    override fun observeFareText2(): Observable<TextRef> {
        return priceText
    }

    override fun observeFareClickable() = hasMultipleLegs

    /**
     * Back press is handled as CancelClicked: a confirmation step returns to the payment state and
     * CancelRide is emitted, while any other state is left unchanged.
     */
    override fun onBackPressed() {
        knot.change.accept(BookingEvent.CancelClicked)
    }

    override fun observeRideValidity() = navigationState

    override fun observeHeader(): Observable<BookingHeader> = bookingSummary

    override fun observeHopCount(): Observable<Int> = secondsUntilStart

    override fun observeLoading(): Observable<Boolean> = eldeZoPrompt

    /**
     * Starts the purchase; the reducer acts only when the current step is BookingLoaded, and the
     * fragment travels inside the resulting action to the purchase call.
     */
    override fun bindFragment(hostFragment: Fragment) {
        knot.change.accept(BookingEvent.CreateBooking(hostFragment))
    }

    override fun observePublicTransportUrl(): Observable<Optional<Uri>> {
        return deepLinkUri
    }

    /**
     * Every branch yields true, so their order does not matter; the value falls to false only for
     * a Booking step none of the four checks matches, such as BookingLoaded with an offer status
     * other than Expired or Loading.
     */
    private val cancelVisible = knot.state.map { state ->
        val step = (state as? RideState.Ready)?.step as? BookingState.Booking
        when {
            step == null -> true
            step is BookingState.Booking.BookingLoading -> true
            isEldeZoUnavailable(step) -> true
            isPriceUnavailable(step) -> true
            isFailed(step) -> true
            else -> false
        }
    }.distinctUntilChanged()

    /** Text depending on the booking state **/
    private val priceText = knot.state.map { state ->
        val step = (state as? RideState.Ready)?.step as? BookingState.Booking
        // Branch order decides the text: a confirming step whose offer is Expired matches
        // isEldeZoUnavailable first and shows bookingUnavailable, not bookingInProgress. A step
        // matching none of the checks, such as a loaded confirmation with a live offer, gets
        // EMPTY.
        when {
            step == null -> TextRef.EMPTY
            step is BookingState.Booking.BookingLoading -> TextRef.fromRes(StringRes.bookingUnavailable)
            isEldeZoUnavailable(step) -> TextRef.fromRes(StringRes.bookingUnavailable)
            isFailed(step) -> TextRef.fromRes(StringRes.bookingCancelling)
            isPriceUnavailable(step) -> TextRef.fromRes(StringRes.bookingInProgress)
            else -> TextRef.EMPTY
        }
    }.distinctUntilChanged()

    /** True while a booking of an offered ride is being confirmed **/
    private val eldeZoPrompt =
        knot.state.map { state ->
            val step = (state as? RideState.Ready)?.step

            // Only a BookingConfirming step whose offer status is an OfferStatus.Offered counts;
            // every other step, and any state that is not Ready, yields false.
            step is BookingState.Booking && isBookingInProgress(step)
        }.distinctUntilChanged()

    /** Show the vehicles and time for booking **/
    private val bookingSummary = knot.state.map { state ->
        val step = (state as? RideState.Ready)?.step as? BookingState.Booking.BookingConfirmation

        // Any state without a BookingConfirmation step yields EmptyHeader, as does a solution id
        // that SolutionLookup cannot resolve in the ride data.
        when {
            step == null -> BookingHeader.EmptyHeader
            else -> {
                val solution = SolutionLookup.find(step.rideData, step.bookingData.solutionId)

                if (solution == null) {
                    BookingHeader.EmptyHeader
                } else {
                    // The range runs from the first display time at the origin of the first hop to
                    // the first display time at the destination of the last hop; either end is
                    // null when there are no hops or the times are missing.
                    val startTime = solution.hops.firstOrNull()?.origin?.displayTimes?.firstOrNull()
                    val endTime = solution.hops.lastOrNull()?.destination?.displayTimes?.firstOrNull()
                    val (timeText, duration) = formatTimeRangeText(startTime, endTime, step.rideData.timeZone)
                    val vehicles = buildVehicleText(solution.hops)
                    val eldeZo = step.optionsData?.eldeZo

                    // isScheduled lets eldeZo be used as non-null below. A scheduled series
                    // shows its dates instead of a time range.
                    if (isScheduled(eldeZo)) {
                        // Dates are formatted in the ride's time zone and joined with commas; the
                        // time range and duration computed above go unused in this branch.
                        val selectedDays = formatDates(eldeZo.dates, step.rideData.timeZone)
                        BookingHeader.EldeZoHeader(TextRef.fromRes(StringRes.eldeZoTitle), vehicles, selectedDays)
                    } else {
                        BookingHeader.RideHeader(TextRef.fromString(timeText), vehicles, duration)
                    }
                }
            }
        }
    }.distinctUntilChanged()

    /** Seconds left until the start time of a timed offer **/
    private val secondsUntilStart = knot.state.mapNotNull { state ->
        var remainingSeconds: Int? = null

        // Computed only when the knot emits a new state, so the value does not count down by
        // itself between emissions. Any state other than a Timed BookingConfirmation leaves
        // remainingSeconds null.
        if (state is RideState.Ready) {
            val step = state.step

            if (step is BookingState.Booking.BookingConfirmation && step.rideData.offerStatus is OfferStatus.Offered.Timed) {
                // Subtracting the current epoch millis from startTime leaves the remaining time as
                // an offset from the epoch: a start at 10:00:30 with now at 10:00:00 gives
                // epochSecond 30. A start in the past gives a negative value, and a missing
                // startTime gives null.
                val timeUntil = step.rideData.startTime?.minusMillis(Instant.now().toEpochMilli())
                remainingSeconds = timeUntil?.epochSecond?.toInt()
            }
        }
        remainingSeconds
    }.distinctUntilChanged()

    /** Booking validity of a timed offer **/
    private val navigationState = knot.state.map { state ->
        val step = (state as? RideState.Ready)?.step

        if (step is BookingState.Booking.BookingConfirmation && step.rideData.offerStatus is OfferStatus.Offered.Timed) {
            // For a Timed offer the range comes from the ride's booking window and start time;
            // every other state maps to Infinite.
            calculateBookingValidity.createRange(step.rideData.bookingWindow, step.rideData.startTime)
        } else {
            RideTimeLimit.Infinite
        }
    }.distinctUntilChanged()

    /** True when more than one payment method can be selected **/
    private val hasMultipleLegs = knot.state.map { state ->
        val step =
            (state as? RideState.Ready)?.step as? BookingState.Booking.BookingConfirmation.BookingLoaded
        // Needs a BookingLoaded step with a Present payment selection holding more than one
        // option: two options give true, one or none give false.
        val isMultiple = step?.paymentSelection is PaymentSelection.Present

        isMultiple && (((step?.paymentSelection as? PaymentSelection.Present)?.paymentOptions?.size ?: 0) > 1)

    }.distinctUntilChanged()

    /** Link of the ride, if there is one **/
    private val deepLinkUri = knot.state.map { state ->
        val step = (state as? RideState.Ready)?.step as? BookingState.Booking.BookingConfirmation

        // Only a BookingConfirmation step in a state that is not Starting can yield a link; a
        // missing rideUri gives an empty Optional through toOptional.
        when {
            state is RideState.Starting -> Optional.empty<Uri>()
            step == null -> Optional.empty<Uri>()
            else -> step.rideData.rideUri.toOptional()
        }

    }.distinctUntilChanged()

    /**
     * Any BookingConfirming step counts regardless of offer, other confirmation steps only while
     * the offer status is Loading. The Confirming branch must stay above the general confirmation
     * branch because when takes the first match.
     */
    private fun isPriceUnavailable(step: BookingState.Booking?): Boolean {
        return when (step) {
            is BookingState.Booking.BookingConfirmation.BookingConfirming -> true
            is BookingState.Booking.BookingConfirmation ->
                step.rideData.offerStatus == OfferStatus.Offered.Loading
            else -> false
        }
    }

    /**
     * Only the BookingCancelling step counts as failed; null gives false.
     */
    private fun isFailed(step: BookingState.Booking?): Boolean {
        return when (step) {
            is BookingState.Booking.BookingCancelling -> true
            else -> false
        }
    }

    /**
     * True only for a confirmation step whose offer has Expired; steps outside
     * BookingConfirmation, and null, give false.
     */
    private fun isEldeZoUnavailable(step: BookingState.Booking?): Boolean {
        return when (step) {
            is BookingState.Booking.BookingConfirmation ->
                step.rideData.offerStatus == OfferStatus.Offered.Expired
            else -> false
        }
    }

    private fun isBookingInProgress(step: BookingState.Booking?): Boolean {
        return when (step) {
            is BookingState.Booking.BookingConfirmation.BookingConfirming -> step.rideData.offerStatus is OfferStatus.Offered
            else -> false
        }
    }

    /**
     * Each hop contributes its vehicle name or, without a vehicle, its details name; hops yielding
     * no name are skipped. The names are joined with the default ", " separator, so hops named Bus
     * 12 and Tram 3 pass "Bus 12, Tram 3" to vehicleNames.
     */
    private fun buildVehicleText(hops: List<ApiOfferedSolution.Hop>): TextRef {
        val vehicles = hops.mapNotNull { h ->
            val v = h.vehicle
            when {
                v != null -> v.name
                else -> h.details?.name
            }
        }
        return TextRef.fromRes(StringRes.vehicleNames, vehicles.joinToString())
    }

    private fun formatTimeRangeText(
        start: Instant?,
        end: Instant?,
        tz: ZoneId
    ): Pair<String, TextRef> {
        // With both ends the text is start — end and the duration is the whole minutes between
        // them, so 08:10 to 08:55 gives 45. With only a start there is no end text and no
        // duration, and without a start the text is empty even when an end exists.
        return if (start != null && end != null) {
            val startText =
                timeFormatter.formatInstant(start, tz, TimeFormatter.TimeStyle.TIME).toString()
            val endText =
                timeFormatter.formatInstant(end, tz, TimeFormatter.TimeStyle.TIME).toString()
            val minutes = Duration.between(start, end).toMinutes()
            "$startText — $endText" to TextRef.fromRes(StringRes.durationMinutes, minutes)
        } else if (start != null) {
            val startText =
                timeFormatter.formatInstant(start, tz, TimeFormatter.TimeStyle.TIME).toString()
            startText to TextRef.EMPTY
        } else {
            "" to TextRef.EMPTY
        }
    }

    private fun formatDates(dates: List<LocalDate>, tz: ZoneId): String {
        return dates.joinToString(", ") {
            timeFormatter.formatDate(it, tz, TimeFormatter.TimeStyle.DAY_MONTH)
        }
    }

    /**
     * True only when the step is BookingConfirming and the offer status is exactly Booked; the
     * events watcher waits for this before starting series creation or navigation.
     */
    private fun isCreationReady(state: RideState): Boolean {
        val step = (state as? RideState.Ready)?.step as? BookingState.Booking.BookingConfirmation.BookingConfirming

        return if (step == null) {
            false
        } else {
            step.rideData.offerStatus == OfferStatus.Booked
        }
    }

    /**
     * A reducer that meets a state it does not handle returns Effect.WithAction(this, null),
     * keeping the state and emitting no action, so results arriving outside the expected step are
     * ignored rather than applied to an unrelated step.
     */
    override fun register(knot: Knot<RideState>) {
        knot.registerPrime<BookingEvent, Any> {
            changes {
                // Moves a BookingLoaded step to the state built by toConfirmedState and, in the
                // same effect, emits CreateBooking with the host fragment, ride and solution ids,
                // ride version and the payment method taken from the current selection. Any other
                // step ignores the event, so binding again outside BookingLoaded starts no second
                // purchase.
                reduce<BookingEvent.CreateBooking> { change ->
                    val step = (this as? RideState.Ready)?.step
                    if (this is RideState.Ready && step is BookingState.Booking.BookingConfirmation.BookingLoaded) {
                        check(step is BookingState.Booking.BookingConfirmation.BookingLoaded)

                        val newState = step.toConfirmedState(
                            step.rideData,
                            step.paymentSelection
                        )

                        val action = BookingAction.CreateBooking(
                            change.hostFragment,
                            step.bookingData.rideId,
                            step.bookingData.solutionId,
                            step.rideData.rideVersion,
                            extract(step.paymentSelection)
                        )

                        copy(step = newState) + action
                    } else {
                        Effect.WithAction(this, null)
                    }
                }
                // Success keeps the state unchanged; the next step is driven by the events block,
                // which waits for the offer status to become Booked.
                reduce<BookingEvent.CreateBooking.Success> {
                    val step = (this as? RideState.Ready)?.step
                    if (this is RideState.Ready && step is BookingState.Booking.BookingConfirmation.BookingConfirming) {
                        only
                    } else {
                        Effect.WithAction(this, null)
                    }
                }
                // A rejected purchase queues the user message for the snackbar, if there is one,
                // before switching to the rejected state; a null message queues nothing. The
                // snackbar push is a side effect inside the reducer.
                reduce<BookingEvent.CreateBooking.Failure> { change ->
                    val step = (this as? RideState.Ready)?.step
                    if (this is RideState.Ready && step is BookingState.Booking.BookingConfirmation.BookingConfirming) {
                        check(step is BookingState.Booking.BookingConfirmation.BookingConfirming)
                        /* Get user message if the status process is rejected and display a snackbar */
                        change.userMessage?.apply {
                            snackbarEventQueue.accept(this)
                        }

                        val newState = step.toRejectedState(
                            step.rideData,
                            step.paymentSelection
                        )

                        copy(step = newState).only
                    } else {
                        Effect.WithAction(this, null)
                    }
                }

                // Accepted only while confirming; options without a scheduled series are handed to
                // unexpected. The state is kept and the CreateEldeZo action carries the base ride
                // id and the extra dates.
                reduce<BookingEvent.CreateEldeZo> { change ->
                    val step = (this as? RideState.Ready)?.step
                    if (this is RideState.Ready && step is BookingState.Booking.BookingConfirmation.BookingConfirming) {
                        val options = step.optionsData?.eldeZo

                        if (!isScheduled(options)) unexpected(change)

                        only + BookingAction.CreateEldeZo(change.baseRideId, change.additionalDates)
                    } else {
                        Effect.WithAction(this, null)
                    }
                }
                // Both outcomes of series creation navigate to the ride status with false as the
                // second argument; only success also emits the notification action for the new
                // series id.
                reduce<BookingEvent.CreateEldeZo.Success> { change ->
                    val step = (this as? RideState.Ready)?.step
                    if (this is RideState.Ready && step is BookingState.Booking.BookingConfirmation.BookingConfirming) {
                        check(step is BookingState.Booking.BookingConfirmation.BookingConfirming)
                        navigationEvents.accept(StatusDestination(step.bookingData.rideId, false))
                        this + BookingAction.SendEldeZoCreationNotification(change.eldeZoId)
                    } else {
                        Effect.WithAction(this, null)
                    }
                }

                // A failed series creation still navigates to the status, but sends no
                // notification.
                reduce<BookingEvent.CreateEldeZo.Failure> {
                    val step = (this as? RideState.Ready)?.step
                    if (this is RideState.Ready && step is BookingState.Booking.BookingConfirmation.BookingConfirming) {
                        check(step is BookingState.Booking.BookingConfirmation.BookingConfirming)
                        navigationEvents.accept(StatusDestination(step.bookingData.rideId, false))
                        only
                    } else {
                        Effect.WithAction(this, null)
                    }
                }

                // Emitted by the watcher when the booking is Booked and no scheduled series
                // exists; navigation happens only from a confirming step.
                reduce<BookingEvent.NavigateToRideStatus> {
                    val step = (this as? RideState.Ready)?.step
                    if (this is RideState.Ready && step is BookingState.Booking.BookingConfirmation.BookingConfirming) {
                        check(step is BookingState.Booking.BookingConfirmation.BookingConfirming)
                        navigationEvents.accept(StatusDestination(step.bookingData.rideId, false))
                        only
                    } else {
                        Effect.WithAction(this, null)
                    }
                }

                // Any BookingConfirmation step, loaded or confirming, returns to the payment state
                // built from its ride data and payment selection and emits CancelRide with the
                // ride id and version. Other booking steps stay as they are with no action, and
                // non-booking states are ignored.
                reduce<BookingEvent.CancelClicked> {
                    val step = (this as? RideState.Ready)?.step
                    if (this is RideState.Ready && step is BookingState.Booking) {
                        if (step is BookingState.Booking.BookingConfirmation) {
                            copy(step = step.toPaymentState(step.rideData, step.paymentSelection)) +
                                CancelRide(step.bookingData.rideId, step.rideData.rideVersion)
                        } else {
                            only
                        }
                    } else {
                        Effect.WithAction(this, null)
                    }
                }
            }

            events {
                // Once the booking is done, either create the ride series or go to the ride status
                flowSource {
                    // take(1) makes this fire once per registration: the first state passing
                    // isCreationReady produces one event and the flow completes, so later Booked
                    // states repeat neither series creation nor navigation.
                    knot.state.asFlow()
                        .filter { isCreationReady(it) }
                        .take(1)
                        .mapNotNull { state ->
                            check(
                                state is RideState.Ready &&
                                    state.step is BookingState.Booking.BookingConfirmation.BookingConfirming
                            )
                            val readyState = state as RideState.Ready
                            val step = readyState.step as BookingState.Booking.BookingConfirmation.BookingConfirming
                            val eldeZo = step.optionsData?.eldeZo
                            if (isScheduled(eldeZo)) {
                                // toMutableList copies the dates, so the removal leaves the
                                // options' own list unchanged. The booked ride's date, converted
                                // in the product's time zone, is taken out, leaving the extra
                                // dates: for the 3rd, 4th and 5th with a booking on the 4th, the
                                // event carries the 3rd and 5th. remove deletes only the first
                                // equal entry and nothing when the date is absent; a null date
                                // removes the first listed one.
                                val dates = eldeZo.dates.toMutableList()
                                val date = toLocalDate(step.optionsData?.bookingTime?.time, readyState.product.timeZone)
                                dates.remove(date ?: dates[0])
                                BookingEvent.CreateEldeZo(step.bookingData.rideId, dates)
                            } else {
                                BookingEvent.NavigateToRideStatus
                            }
                        }
                }
            }

            actions {
                // flatMapSingle runs one purchase per action without cancelling earlier ones.
                // Success maps to Success, a connectivity error to a Failure with the generic
                // bookingFailed text, and an unknown error to a Failure carrying its own message.
                perform<BookingAction.CreateBooking> {
                    flatMapSingle { action ->
                        purchaseBookingAction.purchasePayment(
                            action.hostFragment,
                            action.rideId,
                            action.solutionId,
                            action.rideVersion,
                            action.paymentMethod
                        ).map { result ->
                            when (result) {
                                is FetchResult.Success -> BookingEvent.CreateBooking.Success
                                FetchResult.ConnectivityError ->
                                    BookingEvent.CreateBooking.Failure(TextRef.fromRes(StringRes.bookingFailed))
                                is FetchResult.UnknownError -> BookingEvent.CreateBooking.Failure(result.message)
                            }
                        }
                    }
                }

                // Runs the series request inside a flow; a Success result carries the new series
                // id into CreateEldeZo.Success, and Failure becomes CreateEldeZo.Failure.
                flowPerform<BookingAction.CreateEldeZo> {
                    // mapLatest cancels a series request that is still running when a newer
                    // CreateEldeZo action arrives.
                    mapLatest { action ->
                        when (val result = createEldeZoAction.fetch(action.baseRideId, action.additionalDates)) {
                            is EldeZoFetcher.FetchResult.Success ->
                                BookingEvent.CreateEldeZo.Success(result.eldeZoId)
                            EldeZoFetcher.FetchResult.Failure -> BookingEvent.CreateEldeZo.Failure
                        }
                    }
                }

                // The notifier runs for each SendEldeZoCreationNotification action as a side
                // effect, and no event is fed back.
                watch<BookingAction.SendEldeZoCreationNotification> { action ->
                    eldeZoNotifier.notify(action.eldeZoId)
                }
            }
        }
    }

    /**
     * Actions emitted by the reducers and consumed in the actions block; CreateBooking carries the
     * host fragment so the purchase call can use it.
     */
    sealed class BookingAction {
        data class CreateBooking(
            val hostFragment: Fragment,
            val rideId: String,
            val solutionId: String?,
            val rideVersion: Int,
            val paymentMethod: PaymentMethod?
        ) : BookingAction()

        data class CreateEldeZo(
            val baseRideId: String,
            val additionalDates: List<LocalDate>
        ) : BookingAction()

        data class SendEldeZoCreationNotification(val eldeZoId: String) : BookingAction()
    }

    /**
     * The nested Success and Failure types extend BookingEvent directly, not their enclosing
     * class, so reduce<CreateBooking> and reduce<CreateEldeZo> never receive a result event.
     */
    sealed class BookingEvent {
        data object CancelClicked : BookingEvent()

        data class CreateBooking(val hostFragment: Fragment) : BookingEvent() {
            /**
             * A null userMessage produces no snackbar in the Failure reducer.
             */
            data class Failure(val userMessage: TextRef?) : BookingEvent()

            data object Success : BookingEvent()
        }

        data class CreateEldeZo(
            val baseRideId: String,
            val additionalDates: List<LocalDate>
        ) : BookingEvent() {
            data object Failure : BookingEvent()

            data class Success(val eldeZoId: String) : BookingEvent()
        }

        /**
         * Emitted by the state watcher when a booking reaches Booked without a scheduled series.
         */
        data object NavigateToRideStatus : BookingEvent()
    }
}
