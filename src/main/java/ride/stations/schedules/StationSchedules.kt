/*
 * Pairs fetched API schedule responses with a time zone; neither may be null.
 */
package ride.stations.schedules

import com.dormeria.lib.api.models.ApiScheduleResponse
import java.time.ZoneId

data class StationSchedules(
    val schedules: List<ApiScheduleResponse>,
    val timezone: ZoneId
)
