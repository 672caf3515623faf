/*
 * Converts API ride data into booking values: an offered solution's fare becomes a FareState, and
 * a ride response with its product becomes an OfferSnapshot.
 */
package app.booking

import app.ride.FareState
import app.ride.OfferSnapshot
import app.ride.toRideStatus
import com.dormeria.domain.ride.models.getBookingConstraints
import com.dormeria.domain.ride.models.toPassengers
import com.dormeria.lib.api.models.ApiOfferedSolution
import com.dormeria.lib.api.models.ApiProduct
import com.dormeria.lib.api.models.ApiRideResponse

fun ApiOfferedSolution?.toFareState(): FareState? {
    // Yields null when the receiver or its fare is null; unavailable is tested first, so it wins
    // over a zero price.
    return this?.fare?.let { response ->
        when {
            response.unavailable -> FareState.Unavailable
            // Only the base price is tested for zero; otherwise finalPrice's amount and currency
            // are each preferred, each falling back to the base price on its own.
            response.price.amount == 0 -> FareState.Free
            else -> FareState.Price(
                amount = response.finalPrice?.amount ?: response.price.amount,
                type = response.type,
                currency = response.finalPrice?.currency ?: response.price.currency,
            )
        }
    }
}

internal fun ApiRideResponse.toBookingContent(product: ApiProduct): OfferSnapshot = OfferSnapshot(
    rideId = id,
    version = version,
    solutions = offeredSolutions,
    status = toRideStatus(),
    passengers = passengers.toPassengers(product),
    bookingConstraints = product.getBookingConstraints(vehicle),
    uri = publicTransportUri,
    statusLabel = cancellationReasonTranslated,
    timeZone = product.timezone,
    bookingWindow = createdAt,
    startTime = validForPassengerUntil,
)
