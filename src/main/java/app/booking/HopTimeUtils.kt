/*
 * Works out how many whole minutes a hop lasts from its display times, and whether a station's
 * schedule check still applies at a given moment. Both public functions pass straight through to
 * private helpers.
 */
package app.booking

import com.dormeria.domain.ride.models.DisplayTimes
import com.dormeria.domain.ride.models.getDisplayTimesObject
import com.dormeria.lib.api.models.ApiOfferedSolution
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit

// Hops that started longer ago than this no longer qualify for the schedule check.
private val VALIDITY_WINDOW = Duration.of(2L, ChronoUnit.HOURS)

fun hopDurationMinutes(hop: ApiOfferedSolution.Hop): Int =
    computeHopMinutes(hop)

fun isHopValid(publicTransportScheduleUrl: String?, now: Instant, hopStartTime: Instant?): Boolean =
    isRecentlyValid(publicTransportScheduleUrl, now, hopStartTime)

private fun computeHopMinutes(hop: ApiOfferedSolution.Hop): Int {
    // Both ends are cut to the minute before subtracting, so 10:00:50 to 10:05:10 becomes 10:00 to
    // 10:05, which is 5 minutes.
    val startInstant = when (val startTime = hop.from.getDisplayTimesObject()) {
        DisplayTimes.MissingOrFaulty -> Instant.MIN
        is DisplayTimes.Range -> startTime.start
        is DisplayTimes.Single -> startTime.time
    }.truncatedTo(ChronoUnit.MINUTES)

    // A missing end time falls back to start plus hop.duration seconds, and for a Range only its
    // start is used.
    val endInstant = when (val endTime = hop.to.getDisplayTimesObject()) {
        DisplayTimes.MissingOrFaulty -> startInstant.plusSeconds(hop.duration.toLong())
        is DisplayTimes.Range -> endTime.start
        is DisplayTimes.Single -> endTime.time
    }.truncatedTo(ChronoUnit.MINUTES)

    // With no origin time, the hop lasts hop.duration seconds.
    return if (startInstant == Instant.MIN) Duration.ofSeconds(hop.duration.toLong()).toMinutes().toInt()
    else Duration.between(startInstant, endInstant).toMinutes().toInt()
}

/**
 * Needs a schedule URL. A null start passes, and so does a start in the future, because its gap to
 * now is negative and so within the window.
 */
private fun isRecentlyValid(
    publicTransportScheduleUrl: String?,
    now: Instant,
    hopStartTime: Instant?
) = publicTransportScheduleUrl != null &&
        (hopStartTime == null || Duration.between(hopStartTime, now) <= VALIDITY_WINDOW)
