/*
 * Holds one departure row's display values; current time, its color and platform may be null.
 */
package ride.stations.schedules

data class ScheduleItem(
    val icon: Int,
    val scheduledDeparture: String,
    val currentDeparture: String?,
    val currentTimeColor: Int?,
    val name: String,
    val direction: String,
    val platform: String?
)
