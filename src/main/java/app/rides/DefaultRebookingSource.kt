/*
 * Builds a booking request to rebook a past ride, wrapped in a Single. Any exception thrown while
 * building it becomes Result.Failure.
 */
package app.rides

import com.dormeria.domain.ride.models.Lounge
import com.dormeria.lib.api.models.ApiLocation
import com.dormeria.lib.api.models.ApiProduct
import java.time.Instant
import io.reactivex.rxjava3.core.Single

class DefaultRebookingSource(
    private val validator: RideStationFilter,
) : RebookingSource {

    override fun rebook(
        origin: ApiLocation,
        destination: ApiLocation,
        product: ApiProduct,
        departureAt: Instant?,
        arrivalAt: Instant?,
    ): Single<RebookingSource.Result> {
        // The request is built lazily on subscription.
        return Single.fromCallable {
            createResult(origin, destination, product, departureAt, arrivalAt)
        }.onErrorReturnItem(RebookingSource.Result.Failure)
    }

    private fun createResult(
        origin: ApiLocation,
        destination: ApiLocation,
        product: ApiProduct,
        departureAt: Instant?,
        arrivalAt: Instant?,
    ): RebookingSource.Result {
        // For products that are not station based, station ids are cleared so that origin and
        // destination are booked by their other location data.
        val useCoordinates = validator.isNotStationBased(product)

        val newOrigin = if (useCoordinates) {
            origin.copy(stationId = null)
        } else {
            origin
        }

        val newDestination = if (useCoordinates) {
            destination.copy(stationId = null)
        } else {
            destination
        }

        // The departure time takes precedence over the arrival time. The lounge is Departure
        // whenever departureAt is set, otherwise Arrival, even if both times are null.
        return RebookingSource.Result.Success(
            RideBookingRequest(
                origin = newOrigin,
                destination = newDestination,
                product = product,
                bookingTime = departureAt ?: arrivalAt,
                lounge = if (departureAt != null) Lounge.Departure else Lounge.Arrival,
            ),
        )
    }
}
