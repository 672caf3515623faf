/*
 * Sends a ride's additional dates to the passenger API and reduces the outcome to a fetch result
 * that carries the returned id on success.
 */
package app.ride.creation

import api.PassengerApiBundle
import api.fold
import app.ride.creation.EldeZoFetcher.FetchResult
import com.dormeria.lib.api.models.ApiEldeZoRequest
import java.time.LocalDate

class DefaultCreateEldeZoAction(
    private val iokiService: PassengerApiBundle,
) : EldeZoFetcher {
    override suspend fun fetch(rideId: String, dates: List<LocalDate>): FetchResult {
        val body = ApiEldeZoRequest(additionalDates = dates)
        // Every error branch, whether API, connectivity or generic, collapses to the same Failure,
        // so callers cannot tell the causes apart.
        return iokiService.updateEldeZo(rideId, body)
            .fold(
                onSuccess = { FetchResult.Success(it.id) },
                onApiError = { FetchResult.Failure },
                onConnectivityError = { FetchResult.Failure },
                onGenericError = { FetchResult.Failure },
            )
    }
}
