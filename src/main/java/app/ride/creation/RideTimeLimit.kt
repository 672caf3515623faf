/*
 * Either no time limit, or one described by total, remaining and delay seconds.
 */
package app.ride.creation

sealed class RideTimeLimit {
    data object Infinite : RideTimeLimit()

    data class Limited(val timeInSec: Int, val timeRestInSec: Int, val delayInSec: Int) : RideTimeLimit()
}
