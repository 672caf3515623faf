package com.dormeria.lib.api.models

/**
 * Payment of one booked ride as the bookings list shows it.
 */
sealed class ApiPaymentState {
    data object None : ApiPaymentState()

    data object Failed : ApiPaymentState()

    data object Pending : ApiPaymentState()

    data class Charged(
        val amount: Int,
        val currency: String,
        val fareType: ApiFareResponse.BookingPriceType,
        val paymentMethodResponse: ApiPaymentMethodResponse,
    ) : ApiPaymentState()

    data class Estimate(
        val amount: Int,
        val currency: String,
        val fareType: ApiFareResponse.BookingPriceType,
    ) : ApiPaymentState()
}
