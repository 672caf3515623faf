package app.ride

import com.dormeria.lib.api.models.ApiFareResponse

/**
 * The fare of the chosen solution as the booking sheet shows it; a Pending fare still has to be paid.
 */
sealed class FareState {
    data object Unavailable : FareState()

    data object Free : FareState()

    sealed class Pending : FareState()

    data class Price(
        val amount: Int,
        val type: ApiFareResponse.BookingPriceType,
        val currency: String,
    ) : Pending()
}
