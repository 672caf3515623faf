/*
 * Drives the prebooking time sheet from the shared ride knot. Each output stream is derived from
 * the current PrebookingTime step, and each user input either pushes a picker request into a local
 * subject or sends a Change to the knot. register must be called on the knot so that the reducers
 * below apply those changes, and they rewrite the step only while the state is Ready on
 * PrebookingTime. Picker streams pair a request with the latest step, so a request made before any
 * step has arrived is dropped.
 */
package app.ride3

import app.ride.BookingState
import app.ride.RideState
import app.ride.state.ErrorState
import app.ride.state.confirmed
import app.ride.state.unconfirmed
import app.ride.state.withLocalDate
import app.ride.state.withTimeOfDay
import clock.TimeProvider
import com.dormeria.app.R
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Lounge
import de.halfbit.knot3.CompositeKnot
import feature.Feature
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import resources.StringRes
import text.TextRef
import timeformat.TimeFormatter
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.Optional

/**
 * The prebooking time sheet: date, time, arrival or departure and the ride series of the
 * PrebookingTime step. Done confirms the picked time in place; the ride inquiry moves on from there.
 */
class DateTimePresenter(
    private val knot: CompositeKnot<RideState>,
    private val timeFormatter: TimeFormatter,
    private val timeProvider: TimeProvider,
) : LoungeViewModel, Feature<RideState> {

    /**
     * These are the changes this presenter sends to the knot; register reduces each one against
     * the PrebookingTime step.
     */
    private sealed class Change {
        data class SetTime(val hour: Int, val minute: Int) : Change()
        data class SetDate(val date: LocalDate) : Change()
        data class SetLounge(val lounge: Lounge) : Change()
        data class SetSeriesEnabled(val enabled: Boolean) : Change()
        data class SetSeriesDates(val dates: List<LocalDate>) : Change()
        data object Confirm : Change()
    }

    /**
     * Every output below is derived from this one stream of PrebookingTime steps.
     */
    private val step: Observable<BookingState.PrebookingTime> = knot.state.onlyFixedBookings()

    private val timePickerRequests = PublishSubject.create<Unit>()
    private val datePickerRequests = PublishSubject.create<Unit>()
    private val seriesPickerRequests = PublishSubject.create<Unit>()

    /**
     * The text is formatted in the step's own time zone, and distinctUntilChanged re-emits only
     * when the shown text changes, not on every state update.
     */
    override val subText: Observable<String> = step
        .map { timeFormatter.formatInstant(it.pickedTime(), it.zone, TimeFormatter.TimeStyle.TIME).toString() }
        .distinctUntilChanged()

    override val userEnabled: Observable<String> = step
        .map { timeFormatter.formatInstant(it.pickedTime(), it.zone, TimeFormatter.TimeStyle.DATE_SHORT_OR_TODAY).toString() }
        .distinctUntilChanged()

    /**
     * This is empty while the step has no eldeZo series; otherwise it holds the series' enabled
     * flag and a count text built from the number of picked series dates.
     */
    override val loungeDetails: Observable<Optional<EldeZoContent>> = step
        .map { step ->
            Optional.ofNullable(step.eldeZo?.let {
                EldeZoContent(it.userEnabled, TextRef.fromResource(StringRes.seriesRideCount, it.dates.size))
            })
        }
        .distinctUntilChanged()

    override val lounge: Observable<Lounge> = step
        .map { it.bookingTime.value.lounge }
        .distinctUntilChanged()

    override val isLoungeAvailable: Observable<Boolean> = step
        .map { it.timePickerConfig.isArrivalBasedMatchingEnabled }
        .distinctUntilChanged()

    // Done is enabled while the picked time lies inside the prebooking window.
    override val isLoungeOpen: Observable<Boolean> = step
        .map { it.windowMessage() == null }
        .distinctUntilChanged()

    /**
     * It uses the same check as isLoungeOpen: it carries the reason text while Done is disabled
     * and is empty otherwise.
     */
    override val loungeMessage: Observable<Optional<TextRef>> = step
        .map { Optional.ofNullable(it.windowMessage()) }
        .distinctUntilChanged()

    /**
     * clearLounge opens this picker, and refreshLounge opens the date picker below in the same
     * way; both start at the picked instant in the step's zone.
     */
    override val pickupTime: Observable<ZonedDateTime> = timePickerRequests
        .withLatestFrom(step) { _, step -> step.pickedTime().atZone(step.zone) }

    override val departureTime: Observable<ZonedDateTime> = datePickerRequests
        .withLatestFrom(step) { _, step -> step.pickedTime().atZone(step.zone) }

    // The series can take any day from the picked day until the end of the series window.
    override val selectedRideIds: Observable<RideIdsSelection> = seriesPickerRequests
        .withLatestFrom(step) { _, step -> Optional.ofNullable(step.seriesSelection()) }
        .filter { it.isPresent }
        .map { it.get() }

    override fun refreshLounge() {
        datePickerRequests.onNext(Unit)
    }

    override fun enterLounge() {
        // Opens the series dates picker; nothing is shown when the step has no series, since
        // seriesSelection then returns null and the filter drops it.
        seriesPickerRequests.onNext(Unit)
    }

    override fun setLoungeOpen(enabled: Boolean) {
        knot.change.accept(Change.SetSeriesEnabled(enabled))
    }

    override fun clearLounge() {
        timePickerRequests.onNext(Unit)
    }

    override fun exitLounge() {
        knot.change.accept(Change.Confirm)
    }

    override fun setLounge(lounge: Lounge) {
        knot.change.accept(Change.SetLounge(lounge))
    }

    override fun setPickupTime(hour: Int, minute: Int) {
        knot.change.accept(Change.SetTime(hour, minute))
    }

    // The date picker reports midnight UTC of the picked day.
    override fun setPickupDate(date: Instant) {
        // Taking the day at UTC keeps the reported day; read in a zone west of UTC, that midnight
        // would fall on the previous day. The reducer then joins this day with the current time of
        // day in the step zone.
        knot.change.accept(Change.SetDate(date.atZone(ZoneOffset.UTC).toLocalDate()))
    }

    override fun setRideIds(rideIds: List<String>) {
        // Ids are ISO dates, the same yyyy-MM-dd text that seriesSelection produces; any other
        // text makes LocalDate.parse throw here, before anything reaches the knot.
        knot.change.accept(Change.SetSeriesDates(rideIds.map { LocalDate.parse(it) }))
    }

    override fun register(knot: CompositeKnot<RideState>) {
        // Binds the Change reducers to the knot; no actions are involved, so each change only
        // rewrites the state.
        knot.registerPrime<Change, Unit> {
            changes {
                // Keeps the picked day and sets the hour and minute in the step zone; withTime
                // drops any earlier confirmation, so Done must be pressed again.
                reduce<Change.SetTime> { change ->
                    withPrebookingStep(change) { step ->
                        step.withTime(step.pickedTime().withTimeOfDay(change.hour, change.minute, step.zone))
                    }
                }
                reduce<Change.SetDate> { change ->
                    withPrebookingStep(change) { step ->
                        step.withTime(step.pickedTime().withLocalDate(change.date, step.zone))
                    }
                }
                reduce<Change.SetLounge> { change ->
                    withPrebookingStep(change) { step ->
                        step.copy(bookingTime = BookingTime.Fixed(step.pickedTime(), change.lounge).unconfirmed())
                    }
                }
                // A step without an eldeZo series stays without one; the flag is set only on an
                // existing series.
                reduce<Change.SetSeriesEnabled> { change ->
                    withPrebookingStep(change) { step ->
                        step.copy(eldeZo = step.eldeZo?.copy(userEnabled = change.enabled))
                    }
                }
                // Dates are stored sorted, whatever order the picker returns them in.
                reduce<Change.SetSeriesDates> { change ->
                    withPrebookingStep(change) { step ->
                        step.copy(eldeZo = step.eldeZo?.copy(dates = change.dates.sorted()))
                    }
                }
                // Done is the only change that calls confirmed() on the booking time; every other
                // time edit goes through unconfirmed().
                reduce<Change.Confirm> { change ->
                    withPrebookingStep(change) { step ->
                        step.copy(bookingTime = step.bookingTime.value.confirmed())
                    }
                }
            }
        }
    }

    // Changes that arrive after the sheet has left the PrebookingTime step keep the state.
    private fun RideState.withPrebookingStep(
        change: Change,
        block: (BookingState.PrebookingTime) -> BookingState.PrebookingTime,
    ): de.halfbit.knot3.Effect<RideState, Unit> {
        // Any state that is not Ready on a PrebookingTime step is returned unchanged, so a late
        // change cannot rewrite another step.
        val step = (this as? RideState.Ready)?.step as? BookingState.PrebookingTime
            ?: return de.halfbit.knot3.Effect.WithAction(this)
        return de.halfbit.knot3.Effect.WithAction((this as RideState.Ready).copy(step = block(step)))
    }

    private val BookingState.PrebookingTime.zone get() = timePickerConfig.timezone

    private fun BookingState.PrebookingTime.pickedTime(): Instant = fixedTime.time

    /**
     * Rebuilds a fixed booking time at the new instant, keeps the current lounge and marks it
     * unconfirmed.
     */
    private fun BookingState.PrebookingTime.withTime(time: Instant): BookingState.PrebookingTime =
        copy(bookingTime = BookingTime.Fixed(time, bookingTime.value.lounge).unconfirmed())

    /**
     * Null while the picked time is bookable (the picker's own window check, fixedBookingSlot).
     */
    private fun BookingState.PrebookingTime.windowMessage(): TextRef? =
        when (fixedBookingSlot(timeProvider).orElse(null)) {
            null -> null
            // IN_PAST and TOO_EARLY both reach the else branch and show the too-early text; only
            // TOO_LATE has its own message.
            ErrorState.TOO_LATE -> TextRef.fromResource(R.string.prebooking_time_too_late)
            else -> TextRef.fromResource(R.string.prebooking_time_too_early)
        }

    private fun BookingState.PrebookingTime.seriesSelection(): RideIdsSelection? {
        val series = eldeZo ?: return null
        val firstDay = pickedTime().atZone(zone).toLocalDate()
        val lastDay = series.endDate.atZone(zone).toLocalDate()
        // Available days start the day after the picked day and include lastDay. For example, a
        // day picked on the 3rd with the series ending on the 6th gives the 4th, 5th and 6th, and
        // an end on or before the picked day gives an empty list.
        val days = generateSequence(firstDay.plusDays(1)) { it.plusDays(1) }
            .takeWhile { !it.isAfter(lastDay) }
            .toList()
        // Day ids are LocalDate ISO text, which setRideIds parses back; the headline names the
        // picked day and the last day.
        return RideIdsSelection(
            availableRidesSelection = days.map { it.toString() },
            initiallySelectedRide = series.dates.map { it.toString() },
            ridesSelectionHeadline = TextRef.fromResource(
                StringRes.seriesDateRange,
                timeFormatter.formatDate(firstDay, zone, TimeFormatter.TimeStyle.DATE_MEDIUM),
                timeFormatter.formatDate(lastDay, zone, TimeFormatter.TimeStyle.DATE_MEDIUM),
            ),
        )
    }
}
