/*
 * Defines the ride-loading contract and its three possible outcomes.
 */
package ride

import com.dormeria.lib.api.models.ApiRideResponse
import text.TextRef

interface GetRideAction {
    suspend fun getRide(rideId: String): RideResult

    sealed class RideResult {
        data object ConnectivityError : RideResult()
        /**
         * A null message means no backend text is available for display.
         */
        data class UnknownError(val message: TextRef?) : RideResult()
        data class Success(val ride: ApiRideResponse) : RideResult()
    }
}
