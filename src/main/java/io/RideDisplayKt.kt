/*
 * Turns ride input into a RideDisplayState. createState picks a builder by ride status, and each
 * builder formats pickup or dropoff times either as minutes from now or as clock time and date.
 * Cancelled rides get an icon-only state, and any status that is not matched gets the empty state.
 * The observe extensions map a stream of timed ride updates through RideStateMapper. Each one
 * reduces the resulting state to a single UI property and emits only when that property changes.
 */
package io

import app.di3.TimedValue
import com.dormeria.domain.ride.models.DisplayTimes
import io.reactivex.rxjava3.core.Observable
import icons.Icons as Drawables
import app.resources.IntResources
import resources.StringRes
import app.ride.model.RideDisplayState
import ride.RideStatus
import ride.RideUpdate
import text.TextRef
import timeformat.TimeFormatter
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.Temporal

private val unknownState = RideDisplayState.TimeState(Drawables.statusIcon)

/**
 * Shown for cancelled rides; it carries an icon and no texts.
 */
private val errorState = RideDisplayState.TimeState(Drawables.statusIcon)

/**
 * Scheduled rides get a summary of dropoff clock time and date. Rides with the passenger on board
 * count down to dropoff, and rides not yet picked up count down to pickup. Any other non-cancelled
 * status maps to EmptyState.
 */
internal fun createState(state: RideDisplayInput): RideDisplayState =
    with(state) {
        when (rideStatus) {
            RideStatus.Active.AcceptedWithPickupTime -> buildSummaryState(this)

            RideStatus.Active.Ongoing.PickedUpNotAtDropoff,
            RideStatus.Active.Ongoing.PickedUpAtDropoff -> buildDropoffState(this)

            RideStatus.Active.Ongoing.AcceptedNotAtPickup,
            RideStatus.Active.Ongoing.AcceptedAtPickup -> buildPickupState(this)

            // Cancelled gives an icon-only TimeState, so observeShowsText emits false for it while
            // observeHasState emits true.
            is RideStatus.Cancelled -> errorState

            else -> RideDisplayState.EmptyState
        }
    }

/**
 * Builds a minutes-until-pickup number plus its plural label, both measured from now in the given
 * timezone.
 */
private fun buildPickupState(state: RideDisplayInput): RideDisplayState.TextState =
    with(state) {
        val (timeValue, labelValue) =
            when (val pickup = pickupTimes) {
                is DisplayTimes.Single -> {
                    val minutes = minutesUntil(pickup.time, now, timezone)
                    minutes.toString() to resources.getQuantityString(IntResources.minutes, minutes)
                }

                is DisplayTimes.Range -> {
                    val minutesStart = minutesUntil(pickup.start, now, timezone)
                    val minutesEnd = minutesUntil(pickup.end, now, timezone)
                    // The plural label follows the end of the range: a start of 3 and an end of 8
                    // minutes give "3–8" with the quantity string for 8.
                    formatRange(minutesStart, minutesEnd) to
                            resources.getQuantityString(IntResources.minutes, minutesEnd)
                }

                DisplayTimes.MissingOrFaulty -> {
                    // With no usable time, minutesUntil(now, now) measures 0 minutes, which is
                    // lifted to 1, so the state shows 1 with the singular label.
                    val minutes = minutesUntil(now, now, timezone)
                    minutes.toString() to resources.getQuantityString(IntResources.minutes, minutes)
                }
            }

        RideDisplayState.TextState(TextRef.ofString(timeValue), TextRef.ofString(labelValue))
    }

/**
 * Uses the same scheme as buildPickupState, but counts down to the dropoff times instead.
 */
private fun buildDropoffState(state: RideDisplayInput): RideDisplayState.TextState =
    with(state) {
        val (timeValue, labelValue) =
            when (val dropoff = dropoffTimes) {
                is DisplayTimes.Single -> {
                    val minutes = minutesUntil(dropoff.time, now, timezone)
                    minutes.toString() to resources.getQuantityString(IntResources.minutes, minutes)
                }

                is DisplayTimes.Range -> {
                    val minutesStart = minutesUntil(dropoff.start, now, timezone)
                    val minutesEnd = minutesUntil(dropoff.end, now, timezone)
                    formatRange(minutesStart, minutesEnd) to
                            resources.getQuantityString(IntResources.minutes, minutesEnd)
                }

                DisplayTimes.MissingOrFaulty -> {
                    val minutes = minutesUntil(now, now, timezone)
                    minutes.toString() to resources.getQuantityString(IntResources.minutes, minutes)
                }
            }

        RideDisplayState.TextState(TextRef.ofString(timeValue), TextRef.ofString(labelValue))
    }

/**
 * The primary text is the dropoff clock time or time range. The secondary text is the day and
 * month of the single time, or of the range start. Missing or faulty times show "-" in both.
 */
private fun buildSummaryState(state: RideDisplayInput): RideDisplayState.TextState =
    with(state) {
        val timeLabel =
            when (dropoffTimes) {
                DisplayTimes.MissingOrFaulty -> "-"
                is DisplayTimes.Range -> {
                    timeRangeFormatter.format(dropoffTimes.range, timezone).toString()
                }

                is DisplayTimes.Single -> {
                    timeFormatter
                        .formatInstant(dropoffTimes.time, timezone, TimeFormatter.TimeStyle.TIME)
                        .toString()
                }
            }
        val timeRef = TextRef.ofString(timeLabel)

        val shortDate =
            when (dropoffTimes) {
                is DisplayTimes.Single ->
                    timeFormatter
                        .formatInstant(
                            dropoffTimes.time,
                            timezone,
                            TimeFormatter.TimeStyle.DAY_MONTH,
                        )
                        .toString()

                is DisplayTimes.Range ->
                    timeFormatter
                        .formatInstant(
                            dropoffTimes.start,
                            timezone,
                            TimeFormatter.TimeStyle.DAY_MONTH,
                        )
                        .toString()

                DisplayTimes.MissingOrFaulty -> "-"
            }
        val dateRef = TextRef.ofString(shortDate)

        RideDisplayState.TextState(timeRef, dateRef)
    }

/**
 * Uses the label as primary text, or "-" when the label is null, with a fixed address caption as
 * secondary text.
 */
private fun buildAddressState(state: RideDisplayInput): RideDisplayState.TextState =
    with(state) {
        val address = label ?: "-"
        RideDisplayState.TextState(
            primary = TextRef.ofString(address),
            secondary = TextRef.ofResId(StringRes.addressLabel),
        )
    }

// Whole minutes from now until the given instant, never less than 1.
fun minutesUntil(
    instant: Instant?,
    now: Instant,
    timezone: ZoneId,
): Int {
    // A null instant leaves endTime null, so the duration below is measured from now to now.
    val endTime: Temporal? = instant?.atZone(timezone)
    // toMinutes truncates, and past instants give negative counts that are lifted to 1. With now
    // at 10:00, an instant at 10:07:59 gives 7 and an instant at 09:50 gives 1.
    return Duration
        .between(now, endTime ?: now)
        .toMinutes()
        .coerceAtLeast(1L)
        .toInt()
}

/**
 * The JvmName stops this extension from clashing on the JVM with the top-level function that has
 * the same parameter types.
 */
@JvmName("minutesUntilFrom") fun Instant?.minutesUntil(now: Instant, timezone: ZoneId): Int = minutesUntil(this, now, timezone)

/**
 * Joins the two numbers with an en dash and no spaces, so 3 and 8 give "3–8".
 */
fun formatRange(from: Int, to: Int) = "$from–$to"
fun formatMinutesRange(from: Int, to: Int) = formatRange(from, to)

private fun Observable<TimedValue<RideUpdate>>.mapToDisplayState(): Observable<RideDisplayState> =
    map(RideStateMapper)

/**
 * Emits true only for text states; distinctUntilChanged drops repeats, so subscribers see only
 * transitions.
 */
internal fun Observable<TimedValue<RideUpdate>>.observeShowsText(): Observable<Boolean> =
    mapToDisplayState()
        .map { it is RideDisplayState.TextState }
        .distinctUntilChanged()

// Emits the texts of a text state in (secondary, primary) order, empty texts otherwise.
internal fun Observable<TimedValue<RideUpdate>>.observeTexts(): Observable<Pair<TextRef, TextRef>> =
    mapToDisplayState()
        .map { state ->
            if (state is RideDisplayState.TextState) {
                state.secondary to state.primary
            } else {
                // Non-text states, including the icon-only cancelled state, clear both texts.
                TextRef.EMPTY to TextRef.EMPTY
            }
        }
        .distinctUntilChanged()

/**
 * Every state except EmptyState counts, including the icon-only cancelled state.
 */
internal fun Observable<TimedValue<RideUpdate>>.observeHasState(): Observable<Boolean> =
    mapToDisplayState()
        .map { it != RideDisplayState.EmptyState }
        .distinctUntilChanged()

/**
 * States without an icon give 0 in place of an icon resource.
 */
internal fun Observable<TimedValue<RideUpdate>>.observeIconRes(): Observable<Int> =
    mapToDisplayState()
        .map { state -> if (state is RideDisplayState.TimeState) state.iconRes else 0 }
        .distinctUntilChanged()
