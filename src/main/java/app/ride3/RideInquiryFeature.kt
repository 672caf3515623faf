/*
 * Runs on the ride knot as one loop. A state source turns each newly confirmed step into an
 * Inquire change, whose reducer checks the selection locally and then either withdraws it or emits
 * an Action. The action runs the remote inquiry on the io scheduler, and the answer returns as an
 * Inquired change whose reducer moves to the next step or withdraws. Both reducers first check
 * that the same selection is still the confirmed one, so edits made in the meantime win over late
 * events and answers. Messages go to the snackbar queue, and any assistance goes to the
 * notification sink.
 */
package app.ride3

import app.action.ListSource
import app.ride.Assistance
import app.ride.BookingState
import app.ride.RideState
import app.ride.creation.AreaChecker
import app.ride.creation.BookingAvailabilityChecker
import app.ride.creation.BookingConstraintsStateFactory
import app.ride.creation.RideInquiryService
import app.ride.creation.RideInquiryService.BookingSelection
import app.ride.creation.RideInquiryService.InquiryResult
import app.ride.state.centerOf
import app.ride.state.toStationLocation
import app.ride.state.toUnconfirmed
import app.ride.state.unconfirmed
import com.dormeria.app.R
import com.dormeria.domain.ride.models.creation.Setting
import com.dormeria.lib.api.models.ApiProduct
import de.halfbit.knot3.CompositeKnot
import feature.Feature
import io.reactivex.rxjava3.core.Scheduler
import location.LocationSource
import notifications.Notification
import notifications.NotificationSink
import resources.StringRes
import text.TextRef
import timeformat.TimeFormatter
import java.util.Optional

/**
 * Moves the booking on once the current step is confirmed: the time, the origin or the destination
 * is checked with a ride inquiry, and a valid answer opens the next step with the area and the
 * constraints it returned. Any failure takes the confirmation back and shows why.
 */
class RideInquiryFeature(
    private val rideInquiryService: RideInquiryService,
    private val areaChecker: AreaChecker,
    private val bookingAvailabilityChecker: BookingAvailabilityChecker,
    private val bookingOptionsFactory: BookingConstraintsStateFactory,
    private val notificationSink: NotificationSink,
    private val timeFormatter: TimeFormatter,
    private val snackbarEventQueue: ListSource<TextRef>,
    private val ioScheduler: Scheduler,
) : Feature<RideState> {

    /**
     * Inquire starts the check for a selection; Inquired carries the service's answer together
     * with the selection it was asked for, so the reducer can tell whether the answer is stale.
     */
    private sealed class Change {
        data class Inquire(val selection: BookingSelection) : Change()
        data class Inquired(val selection: BookingSelection, val result: InquiryResult) : Change()
    }

    /**
     * The product is taken from the state when the action is emitted, so the inquiry uses the
     * product of that moment.
     */
    private data class Action(val product: ApiProduct, val selection: BookingSelection)

    override fun register(knot: CompositeKnot<RideState>) {
        knot.registerPrime<Change, Action> {
            events {
                // A selection is inquired once each time it becomes confirmed.
                source {
                    // Optional lets distinctUntilChanged see the unconfirmed gaps: withdrawing and
                    // then confirming the same selection again gives a fresh Inquire, while state
                    // updates that keep it confirmed do not.
                    knot.state.ofType(RideState.Ready::class.java)
                        .map { Optional.ofNullable(it.step.confirmedSelection()) }
                        .distinctUntilChanged()
                        .filter { it.isPresent }
                        .map { Change.Inquire(it.get()) }
                }
            }
            changes {
                reduce<Change.Inquire> { change ->
                    val state = this
                    // The state may move on between the source and this reducer; an Inquire for a
                    // selection that is no longer confirmed changes nothing.
                    if (state !is RideState.Ready || state.step.confirmedSelection() != change.selection) {
                        return@reduce only
                    }
                    // Local checks run before any network call; a failure shows its message and
                    // withdraws the step, and no Action is emitted.
                    val failure = state.checkSelection(change.selection)
                    if (failure != null) {
                        snackbarEventQueue.accept(failure)
                        state.copy(step = state.step.withdrawn()).only
                    } else {
                        // The state stays as it is, and the Action starts the inquiry.
                        state + Action(state.product, change.selection)
                    }
                }
                reduce<Change.Inquired> { change ->
                    val state = this
                    // An answer for a selection that is no longer confirmed is dropped.
                    if (state !is RideState.Ready || state.step.confirmedSelection() != change.selection) {
                        return@reduce only
                    }
                    // Every outcome except a Valid answer with a next step withdraws the
                    // confirmation, so the user can edit and confirm again.
                    when (val result = change.result) {
                        is InquiryResult.Valid -> {
                            // Assistance from the answer is published before the step changes, for
                            // valid and invalid answers alike.
                            result.assistance?.let { notificationSink.publish(it.toNotification()) }
                            val next = state.nextStep(result)
                            // A Valid answer can still lead nowhere, for example a Destination
                            // answer without constraints; that case shows the generic error.
                            if (next == null) {
                                snackbarEventQueue.accept(TextRef.fromResource(StringRes.error_generic))
                                state.copy(step = state.step.withdrawn()).only
                            } else {
                                state.copy(step = next).only
                            }
                        }
                        is InquiryResult.Invalid -> {
                            result.assistance?.let { notificationSink.publish(it.toNotification()) }
                            // With a next availability the message names it, formatted in the
                            // product's time zone; without one it falls back to the plain
                            // unavailable text.
                            val message = result.nextAvailability?.let {
                                TextRef.fromResource(
                                    R.string.booking_next_availability,
                                    timeFormatter.formatInstant(it, state.product.timeZone, TimeFormatter.TimeStyle.DATE_TIME),
                                )
                            } ?: TextRef.fromResource(StringRes.bookingUnavailable)
                            snackbarEventQueue.accept(message)
                            state.copy(step = state.step.withdrawn()).only
                        }
                        InquiryResult.ConnectivityError -> {
                            snackbarEventQueue.accept(TextRef.fromResource(StringRes.error_connectivity))
                            state.copy(step = state.step.withdrawn()).only
                        }
                        is InquiryResult.UnknownError -> {
                            // The service's own message is preferred, and a null one falls back to
                            // the generic error.
                            snackbarEventQueue.accept(result.message ?: TextRef.fromResource(StringRes.error_generic))
                            state.copy(step = state.step.withdrawn()).only
                        }
                    }
                }
            }
            actions {
                perform<Action> {
                    // switchMapSingle disposes an inquiry still in flight when a new Action
                    // arrives, so only the latest selection's answer is delivered.
                    switchMapSingle { action ->
                        rideInquiryService.inquire(action.product, action.selection)
                            .subscribeOn(ioScheduler)
                            .map<Change> { Change.Inquired(action.selection, it) }
                    }
                }
            }
        }
    }

    // The time is checked against the product's booking window, a location against its area.
    private fun RideState.Ready.checkSelection(selection: BookingSelection): TextRef? = when (selection) {
        is BookingSelection.Time ->
            when (bookingAvailabilityChecker.checkAvailability(selection.bookingTime, product)) {
                // Any availability other than Available gives the same unavailable message.
                BookingAvailabilityChecker.Availability.Available -> null
                else -> TextRef.fromResource(StringRes.bookingUnavailable)
            }
        is BookingSelection.Origin -> {
            // The area is read from the current step; when the step has none, the location passes
            // unchecked.
            val area = (step as? BookingState.Origin)?.area
            if (area == null || areaChecker.contains(area, selection.origin.coordinate)) null
            else TextRef.fromResource(R.string.location_outside_area)
        }
        is BookingSelection.Destination -> {
            val area = (step as? BookingState.Destination)?.area
            if (area == null || areaChecker.contains(area, selection.destination.coordinate)) null
            else TextRef.fromResource(R.string.location_outside_area)
        }
    }

    /**
     * Each confirmed step moves on by one: Time or PrebookingTime goes to Origin, Origin to
     * Destination and Destination to Options; any other step gives null.
     */
    private fun RideState.Ready.nextStep(result: InquiryResult.Valid): BookingState? = when (val step = step) {
        is BookingState.Time -> toOrigin(step.bookingTime?.value, step.origin, step.destination, step.options, step.eldeZo, result)
        is BookingState.PrebookingTime -> toOrigin(step.bookingTime.value, step.origin, step.destination, step.options, step.eldeZo, result)
        is BookingState.Origin -> {
            // The cast holds because the Inquired reducer only reaches this point when
            // confirmedSelection equals the answered selection, and confirmedSelection builds one
            // only for a LocationSelection origin.
            val origin = step.origin.value as LocationSource.LocationSelection
            // Without a destination yet, one is proposed at the origin's coordinate, unconfirmed,
            // so the user has to confirm it.
            BookingState.Destination(
                bookingTime = step.bookingTime,
                origin = origin,
                destination = step.destination ?: LocationSource.Point(origin.coordinate).unconfirmed(),
                options = step.options,
                zoom = step.zoom,
                originArea = step.area,
                area = result.area,
                eldeZo = step.eldeZo,
            )
        }
        is BookingState.Destination -> {
            // Options cannot be built without the constraints from the answer; null here makes the
            // reducer show the generic error and withdraw.
            val constraints = result.constraints
            if (constraints == null) {
                null
            } else {
                // This cast holds for the same reason as the origin cast above.
                val destination = step.destination.value as LocationSource.LocationSelection
                // Options chosen earlier are kept, and they are created from the returned
                // constraints only when there are none; the viewport is built from both
                // coordinates and the zoom.
                BookingState.Options(
                    bookingTime = step.bookingTime,
                    origin = step.origin,
                    destination = destination,
                    options = step.options ?: bookingOptionsFactory.createConstraintState(constraints),
                    constraints = constraints,
                    originArea = step.originArea,
                    destinationArea = result.area,
                    locationZoom = step.zoom,
                    creatingRide = false,
                    mapViewport = toStationLocation(step.origin.coordinate, destination.coordinate, step.zoom),
                    eldeZo = step.eldeZo,
                )
            }
        }
        else -> null
    }

    // Without an origin yet, the user's location or else the middle of the map is offered.
    private fun RideState.Ready.toOrigin(
        bookingTime: com.dormeria.domain.ride.models.BookingTime?,
        origin: Setting<LocationSource>?,
        destination: Setting<LocationSource>?,
        options: app.ride.BookingOptions?,
        eldeZo: app.ride.EldeZo?,
        result: InquiryResult.Valid,
    ): BookingState? {
        bookingTime ?: return null
        // The answer's area becomes the origin step's area, which checkSelection later tests the
        // confirmed origin against.
        return BookingState.Origin(
            bookingTime = bookingTime,
            origin = origin ?: LocationSource.Point(userLocationData.point ?: mapViewport.centerOf()).unconfirmed(),
            destination = destination,
            options = options,
            zoom = mapZoom,
            area = result.area,
            eldeZo = eldeZo,
        )
    }

    /**
     * Every assistance uses the same notification id as a one-off info notice, and a link, when
     * present, becomes an open-url action.
     */
    private fun Assistance.toNotification() = Notification(
        id = ASSISTANCE_NOTIFICATION_ID,
        type = Notification.NotificationType.INFO,
        title = TextRef.fromString(title),
        message = TextRef.fromString(description),
        isRecurring = false,
        secondaryAction = link?.let { Notification.SecondaryAction.OpenUrl(it) },
    )

    private companion object {
        const val ASSISTANCE_NOTIFICATION_ID = "ride-inquiry-assistance"
    }
}

/**
 * The selection of the current step once it is confirmed; null while it is still being edited or
 * when the step takes no inquiry.
 */
private fun BookingState.confirmedSelection(): BookingSelection? = when (this) {
    is BookingState.Time -> (bookingTime as? Setting.Confirmed)?.let { BookingSelection.Time(it.value) }
    is BookingState.PrebookingTime -> (bookingTime as? Setting.Confirmed)?.let { BookingSelection.Time(it.value) }
    is BookingState.Origin -> (origin as? Setting.Confirmed)?.value
        ?.let { it as? LocationSource.LocationSelection }
        ?.let { BookingSelection.Origin(bookingTime, it) }
    is BookingState.Destination -> (destination as? Setting.Confirmed)?.value
        ?.let { it as? LocationSource.LocationSelection }
        ?.let { BookingSelection.Destination(bookingTime, origin, it) }
    else -> null
}

// Takes the confirmation of the current step back, so it can be edited and confirmed again.
private fun BookingState.withdrawn(): BookingState = when (this) {
    is BookingState.Time -> copy(bookingTime = bookingTime?.toUnconfirmed())
    is BookingState.PrebookingTime -> copy(bookingTime = bookingTime.toUnconfirmed())
    is BookingState.Origin -> copy(origin = origin.toUnconfirmed())
    is BookingState.Destination -> copy(destination = destination.toUnconfirmed())
    else -> this
}
