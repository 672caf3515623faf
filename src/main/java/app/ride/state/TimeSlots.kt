/*
 * Validates and rounds booking times for the time picker. The current time is truncated to the
 * minute and rounded up to the configured step. validateBookingTime compares a candidate against
 * that rounded now and against the prebooking offset window. Further helpers replace the date or
 * the time of day of an instant within a given zone.
 */
package app.ride.state

import app.ride.TimePickerConfig
import clock.TimeProvider
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Optional
import kotlin.math.ceil
import optional.toOptional

internal fun ZonedDateTime.validateBookingTime(
    config: TimePickerConfig,
    timeProvider: TimeProvider,
): Optional<ErrorState> {
    val minTime: Instant =
        if (config.isAdhocBookingEnabled) {
            timeProvider.now()
        } else {
            timeProvider.now() + config.getTimeWindow().start
        }
    val maxTime: Duration = config.getTimeWindow().endInclusive

    val nowRounded = timeProvider.nowRounded(config.timezone, config.step)
    // IN_PAST is checked first because a past time is also too early. E.g. now 10:07:30 with a
    // 15-minute step rounds to 10:15, so 10:10 is IN_PAST. With a 30-minute start offset and ad
    // hoc booking off, 10:30 is TOO_EARLY, being before 10:37:30.
    return when {
        this.isBeforeZoned(nowRounded) -> ErrorState.IN_PAST.toOptional()
        this.isBeforeInstant(minTime) -> ErrorState.TOO_EARLY.toOptional()
        this.isAfterZoned(nowRounded + maxTime) -> ErrorState.TOO_LATE.toOptional()
        else -> Optional.empty()
    }
}

private fun roundUpToMultiple(
    time: ZonedDateTime,
    multiple: Duration,
): ZonedDateTime {
    val epochMillis = time.toInstant().toEpochMilli()
    val multipleMillis = multiple.toMillis()
    // Rounding is done on epoch milliseconds and the zone is attached only afterwards; a time
    // already on a multiple stays unchanged.
    val roundedMillis = ceil(epochMillis.toDouble() / multipleMillis).toLong() * multipleMillis
    val roundTime = Instant.ofEpochMilli(roundedMillis)
    return roundTime.atZone(time.zone)
}

internal fun TimePickerConfig.resolveBookingInstant(): Instant? {
    // Seconds are dropped before rounding up, e.g. 10:07:45 with a 5-minute step becomes 10:10.
    val zonedPlannedTime =
        initialBookingTime.time
            .truncatedTo(ChronoUnit.MINUTES)
            ?.atZone(timezone)
    return zonedPlannedTime?.let { roundUpToMultiple(it, step) }?.toInstant()
}

private fun TimePickerConfig.getTimeWindow(): ClosedRange<Duration> {
    return prebookingOffsetStart..prebookingOffsetEnd
}

private fun ZonedDateTime.isBeforeZoned(other: ZonedDateTime): Boolean {
    return this < other
}

private fun ZonedDateTime.isBeforeInstant(other: Instant): Boolean {
    return this.toInstant() < other
}

private fun ZonedDateTime.isAfterZoned(other: ZonedDateTime): Boolean {
    return this > other
}

private fun TimeProvider.nowRounded(timezone: ZoneId, step: Duration): ZonedDateTime {
    val zonedNow = now().truncatedTo(ChronoUnit.MINUTES).atZone(timezone)
    return roundUpToMultiple(zonedNow, step)
}

internal fun TimeProvider.nowRoundedInstant(timezone: ZoneId, step: Duration): Instant {
    return nowRounded(timezone, step).toInstant()
}

internal fun Instant.withDateOf(
    date: Instant,
    timezone: ZoneId,
): Instant {
    val sourceZonedDateTime = date.atZone(timezone)
    // Date parts are read in the same zone; the day is set last, so an earlier month change that
    // clamps the day still ends on the target day.
    return atZone(timezone)
        .withYear(sourceZonedDateTime.year)
        .withMonth(sourceZonedDateTime.monthValue)
        .withDayOfMonth(sourceZonedDateTime.dayOfMonth)
        .toInstant()
}

internal fun Instant.withLocalDate(
    date: LocalDate,
    timezone: ZoneId,
): Instant {
    val sourceZonedDateTime = date.atStartOfDay(timezone)
    return atZone(timezone)
        .withYear(sourceZonedDateTime.year)
        .withMonth(sourceZonedDateTime.monthValue)
        .withDayOfMonth(sourceZonedDateTime.dayOfMonth)
        .toInstant()
}

internal fun Instant.withTimeOfDay(
    hour: Int,
    minute: Int,
    timezone: ZoneId,
): Instant {
    // Seconds and nanos are zeroed; java.time throws for an hour outside 0 to 23 or a minute
    // outside 0 to 59.
    return atZone(timezone).withHour(hour).withMinute(minute).withSecond(0).withNano(0).toInstant()
}
