/*
 * Defines the suspending operation that updates a ride's passengers from a fragment. It reports
 * success with the updated ride, a connectivity failure, or a generic error that may carry an
 * optional message.
 */
package passenger.options

import androidx.fragment.app.Fragment
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.lib.api.models.ApiRideResponse
import text.TextRef

internal interface UpdatePassengersOnRideAction {

    suspend operator fun invoke(
        fragment: Fragment,
        rideId: String,
        passengers: List<Passenger>,
        defaultPassengerAdultCount: Int,
        defaultPassengerChildCount: Int,
    ): Result

    sealed class Result {
        data object ConnectivityError : Result()
        data class GenericError(val message: TextRef? = null) : Result()
        data class Success(val ride: ApiRideResponse) : Result()
    }
}
