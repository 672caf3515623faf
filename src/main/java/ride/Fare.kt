package ride

import com.dormeria.lib.api.models.ApiFareResponse

/**
 * The price of a ride: free, or paid in cents of the given currency.
 */
sealed class Fare {
    data object Free : Fare()

    data class Paid(
        val amountInCents: Int,
        val type: ApiFareResponse.BookingPriceType,
        val currency: String,
    ) : Fare()
}
