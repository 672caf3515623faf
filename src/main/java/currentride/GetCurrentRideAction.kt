package currentride

import api.ApiResult
import api.PassengerApiBundle
import com.dormeria.lib.api.models.ApiRideResponse

/**
 * The passenger's current ride, or null when there is none or it cannot be loaded.
 */
interface GetCurrentRideAction {
    suspend operator fun invoke(): ApiRideResponse?
}

class DefaultGetCurrentRideAction(
    private val passengerApiBundle: PassengerApiBundle,
) : GetCurrentRideAction {
    override suspend fun invoke(): ApiRideResponse? =
        when (val result = passengerApiBundle.getActiveRide()) {
            is ApiResult.Success -> result.data
            else -> null
        }
}
