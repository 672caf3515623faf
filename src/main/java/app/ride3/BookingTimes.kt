/*
 * Helpers for prebooked rides. They narrow the ride state stream to the PrebookingTime steps of
 * Ready states, optionally keeping only those with an unconfirmed booking time. They also pick the
 * fixed time to check and validate it in the picker's timezone against the picker config. Dates
 * convert to epoch millis at UTC midnight.
 */
package app.ride3

import app.ride.BookingState
import app.ride.RideState
import app.ride.state.ErrorState as TimingWindow
import app.ride.state.validateBookingTime
import com.dormeria.domain.ride.models.BookingTime
import io.reactivex.rxjava3.core.Observable
import clock.TimeProvider
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Optional

fun Observable<RideState>.onlyFixedBookings(): Observable<BookingState.PrebookingTime> = this
    .ofType(RideState.Ready::class.java)
    .map(RideStateExtractor)
    .ofType(BookingState.PrebookingTime::class.java)

fun Observable<BookingState.PrebookingTime>.onlyUnconfirmed(): Observable<BookingState.PrebookingTime> = this
    .filter(UnconfirmedFilter)

/**
 * Falls back to the picker's initial booking time when the chosen value is not Fixed.
 */
val BookingState.PrebookingTime.fixedTime: BookingTime.Fixed
    get() = (bookingTime.value as? BookingTime.Fixed)
        ?: timePickerConfig.initialBookingTime

fun BookingState.PrebookingTime.fixedBookingSlot(clock: TimeProvider): Optional<TimingWindow> = fixedTime
    .time
    .atZone(timePickerConfig.timezone)
    .let { zonedTime -> zonedTime.validateBookingTime(timePickerConfig, clock) }

/**
 * For example, 1970-01-02 gives 86400000, whatever the device's zone.
 */
fun LocalDate.toEpochMillis(): Long = atStartOfDay(ZoneOffset.UTC)
    .toInstant()
    .toEpochMilli()

fun List<LocalDate>.toEpochMillisList(): List<Long> = map { date -> date.toEpochMillis() }
