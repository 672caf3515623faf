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

/**
 * The final price when there is one, else the booking price; charged once a payment method is
 * attached.
 */
fun ApiRideResponse.actualPrice(): ApiPaymentState {
    val fare = fare ?: return ApiPaymentState.None
    if (fare.showCustomMessage || fare.bookingPrice.amount == 0) return ApiPaymentState.None
    val price = fare.finalPrice ?: fare.bookingPrice
    return when (val method = paymentMethod) {
        null -> ApiPaymentState.Estimate(price.amount, price.currency, fare.bookingPriceType)
        else -> ApiPaymentState.Charged(price.amount, price.currency, fare.bookingPriceType, method)
    }
}
