/*
 * Fetches the rides with a failed charge status from the passenger API.
 */
package app.inject

import api.ApiResult
import api.PassengerApiBundle
import app.ride.payment.ChargeStatus
import com.dormeria.lib.api.models.ApiRideResponse

/**
 * The rides whose payment failed; empty when they cannot be loaded.
 */
fun interface RidesWithFailedPaymentsAction {
    suspend operator fun invoke(): List<ApiRideResponse>
}

class DefaultRidesWithFailedPaymentsAction(
    private val passengerApi: PassengerApiBundle,
) : RidesWithFailedPaymentsAction {
    /**
     * Any failure becomes an empty list, so callers cannot tell an error from having no such
     * rides.
     */
    override suspend fun invoke(): List<ApiRideResponse> =
        when (val result = passengerApi.getRides(ChargeStatus.FAILED_PAYMENTS, 1)) {
            is ApiResult.Success -> result.data
            is ApiResult.Failure -> emptyList()
        }
}
