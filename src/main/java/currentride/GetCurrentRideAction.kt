package currentride

import api.ApiResult
import api.PassengerApiBundle
import com.dormeria.lib.api.models.ApiRideResponse

/**
 * The passenger's ongoing ride, or null when there is none.
 */
fun interface GetCurrentRideAction {
    suspend operator fun invoke(): ApiRideResponse?
}

class DefaultGetCurrentRideAction(
    private val passengerApi: PassengerApiBundle,
) : GetCurrentRideAction {
    override suspend fun invoke(): ApiRideResponse? =
        (passengerApi.getActiveRide() as? ApiResult.Success)?.data
}
