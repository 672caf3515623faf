/*
 * Builds a RideTimeLimit from a ride's creation and expiration instants and the current time,
 * fitting the countdown into a fixed 40-second window.
 */
package app.ride.creation

import clock.TimeProvider
import java.time.Duration
import java.time.Instant

internal class RideTimeLimitCalculator(
    private val timeProvider: TimeProvider,
) : TimeRangeFactory {
    /**
     * Cases are checked in order, so an expired ride is handled before its lifetime is considered.
     */
    override fun createRange(rideCreatedAt: Instant, expirationTime: Instant?): RideTimeLimit {
        if (expirationTime == null) return RideTimeLimit.Infinite

        val timeInSecond = Duration.between(rideCreatedAt, expirationTime).seconds
        val timeRestInSec = Duration.between(timeProvider.now(), expirationTime).seconds

        return when {
            // Expiration at or before now gives a full 40-second window with zero remaining.
            timeRestInSec <= 0 -> {
                RideTimeLimit.Limited(
                    timeInSec = TIME_WINDOW_IN_SEC,
                    timeRestInSec = 0,
                    delayInSec = 0,
                )
            }
            // A short-lived ride, say 30 s in total with 12 s left, reports timeInSec 30 and
            // timeRestInSec 12.
            timeInSecond <= TIME_WINDOW_IN_SEC -> {
                RideTimeLimit.Limited(
                    timeInSec = timeInSecond.toInt(),
                    timeRestInSec = timeRestInSec.toInt(),
                    delayInSec = 0,
                )
            }
            // A long ride already inside its last 40 seconds, e.g. 25 s left, reports 40 total and
            // 25 remaining.
            timeRestInSec <= TIME_WINDOW_IN_SEC -> {
                RideTimeLimit.Limited(
                    timeInSec = TIME_WINDOW_IN_SEC,
                    timeRestInSec = timeRestInSec.toInt(),
                    delayInSec = 0,
                )
            }
            else -> {
                // With more than 40 s left, e.g. 100 s, remaining is held at 40 and delayInSec is
                // 60.
                RideTimeLimit.Limited(
                    timeInSec = TIME_WINDOW_IN_SEC,
                    timeRestInSec = TIME_WINDOW_IN_SEC,
                    delayInSec = (timeRestInSec - TIME_WINDOW_IN_SEC).toInt(),
                ) // counting down wont start until start of time window
            }
        }
    }

    companion object {
        private const val TIME_WINDOW_IN_SEC = 40
    }
}
