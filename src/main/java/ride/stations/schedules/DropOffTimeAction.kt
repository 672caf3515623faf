/*
 * Actions for the drop-off time flow: a time update or error, and a schedule fetch request with
 * its success and failure outcomes.
 */
package ride.stations.schedules

import com.dormeria.lib.api.models.ApiScheduleResponse
import java.time.ZoneId
import text.TextRef

sealed class DropOffTimeAction {
    data class DropOffTimeUpdated(val dropOffTime: String) : DropOffTimeAction()
    data object DropOffTimeError : DropOffTimeAction()

    /**
     * The success and failure classes are nested here only by name; they extend DropOffTimeAction
     * directly.
     */
    data class FetchSchedulesResult(val rideId: String, val schedulesUrl: String) : DropOffTimeAction() {
        data class FetchSchedulesSuccess(val schedules: List<ApiScheduleResponse>, val timezone: ZoneId) : DropOffTimeAction()
        data class FetchSchedulesFailure(val message: TextRef?) : DropOffTimeAction()
    }
}
