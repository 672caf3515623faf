package ride.stations.schedules

import com.dormeria.lib.api.models.ApiScheduleResponse
import java.time.ZoneId
import text.TextRef

sealed class DropOffTimeAction {
    data class DropOffTimeUpdated(val dropOffTime: String) : DropOffTimeAction()
    data object DropOffTimeError : DropOffTimeAction()

    /**
     * Success and Failure are nested here but extend DropOffTimeAction directly, not
     * FetchSchedules.
     */
    data class FetchSchedules(val rideId: String, val schedulesUrl: String) : DropOffTimeAction() {
        data class Success(val schedules: List<ApiScheduleResponse>, val timezone: ZoneId) : DropOffTimeAction()
        data class Failure(val message: TextRef?) : DropOffTimeAction()
    }
}
