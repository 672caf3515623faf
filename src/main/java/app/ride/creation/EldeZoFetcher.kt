/*
 * Suspending lookup over a ride and dates that yields an eldeZoId or a data-free failure.
 */
package app.ride.creation

import java.time.LocalDate

interface EldeZoFetcher {
    suspend fun fetch(
        rideId: String,
        dates: List<LocalDate>,
    ): FetchResult

    sealed interface FetchResult {
        data class Success(
            val eldeZoId: String,
        ) : FetchResult

        data object Failure : FetchResult
    }
}
