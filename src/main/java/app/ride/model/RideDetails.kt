/*
 * Describes a ride's cost: either a charge with its price, price type and currency, or no charge.
 */
package app.ride.model

import com.dormeria.lib.api.models.ApiFareResponse

sealed class RideDetails {
    data class Charge(
        val price: Int,
        val priceType: ApiFareResponse.BookingPriceType,
        val currency: String,
    ) : RideDetails()

    data object NoCharge : RideDetails()
}
