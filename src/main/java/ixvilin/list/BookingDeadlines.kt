/*
 * Derives booking deadlines as Instants from a RideBooking's origin or destination time, by one of
 * two rules: that time plus seven days, or tomorrow's date in the TimeProvider's zone at that
 * time's wall-clock reading in the product's zone. The private helpers hold the logic, and the
 * public members only forward to them. Every result is null when the chosen stop has no time.
 */
package ixvilin.list

import clock.TimeProvider
import java.time.Instant
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

val RideBooking.deadlineInstant: Instant?
    get() = rideEndPlusSevenDays

fun RideBooking.deadlineAsZonedDateTime(timeProvider: TimeProvider): Instant? =
    rideEndNextDayInZone(timeProvider)

val RideBooking.deadlineInstantWithTimeProvider: Instant?
    get() = seriesEndPlusSevenDays

fun RideBooking.deadlineAsZonedDateTimeWithTimeProvider(timeProvider: TimeProvider): Instant? =
    seriesEndNextDayInZone(timeProvider)

private val RideBooking.rideEndPlusSevenDays: Instant?
    get() = this.destination.time?.plus(7, ChronoUnit.DAYS)

/**
 * For example, a destination time reading 14:30 in the product zone yields 14:30 there on the day
 * after the provider's current local date; ZonedDateTime.of moves a time inside a daylight-saving
 * gap later.
 */
private fun RideBooking.rideEndNextDayInZone(timeProvider: TimeProvider): Instant? =
    this.destination.time?.let { endInstant ->
        ZonedDateTime.of(
            timeProvider.now().atZone(timeProvider.zoneId()).toLocalDate().plusDays(1),
            LocalTime.from(endInstant.atZone(this.product.timeZone)),
            this.product.timeZone,
        ).toInstant()
    }

private val RideBooking.seriesEndPlusSevenDays: Instant?
    get() = this.origin.time?.plus(7, ChronoUnit.DAYS)

private fun RideBooking.seriesEndNextDayInZone(timeProvider: TimeProvider): Instant? =
    this.origin.time?.let { startInstant ->
        ZonedDateTime.of(
            timeProvider.now().atZone(timeProvider.zoneId()).toLocalDate().plusDays(1),
            LocalTime.from(startInstant.atZone(this.product.timeZone)),
            this.product.timeZone,
        ).toInstant()
    }

/**
 * Series variants read origin.time and ride variants read destination.time.
 */
fun RideBooking.seriesDeadline(): Instant? = deadlineInstantWithTimeProvider
fun RideBooking.rideDeadline(): Instant? = deadlineInstant
fun RideBooking.seriesDeadlineInZone(timeProvider: TimeProvider): Instant? = deadlineAsZonedDateTimeWithTimeProvider(timeProvider)
fun RideBooking.rideDeadlineInZone(timeProvider: TimeProvider): Instant? = deadlineAsZonedDateTime(timeProvider)
