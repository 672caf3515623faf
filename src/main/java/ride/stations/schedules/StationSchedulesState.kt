/*
 * A default instance is empty: no schedules, no time zone, blank drop-off time, not fetching.
 */
package ride.stations.schedules

import com.dormeria.lib.api.models.ApiScheduleResponse
import java.time.ZoneId

data class StationSchedulesState(
    val schedules: List<ApiScheduleResponse> = emptyList(),
    val timezone: ZoneId? = null,
    val dropOffTime: String = "",
    val fetchingSchedules: Boolean = false
)
