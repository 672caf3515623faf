/*
 * Side effects of the schedule flow: show an error, or fetch a ride's schedules.
 */
package ride.stations.schedules

import text.TextRef

sealed class ScheduleEffect {
    data class DisplayError(
        val message: TextRef,
    ) : ScheduleEffect()

    data class FetchSchedulesAction(
        val rideId: String,
        val schedulesUrl: String,
    ) : ScheduleEffect()
}
