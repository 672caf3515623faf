package com.dormeria.lib.api.models

/**
 * What a ride's fare can show: nothing, a pending or uncalculated fare, an amount, or an amount
 * with the payment method it is paid with. A null type means a final price.
 */
sealed class RideFare {
    data object Unknown : RideFare()
    data object Pending : RideFare()
    data object NotCalculated : RideFare()

    data class Money(
        val amount: Int,
        val currency: String,
        val type: ApiFareResponse.BookingPriceType?,
    ) : RideFare()

    data class Paid(
        val paymentMethod: ApiPaymentMethodResponse,
        val amount: Int,
        val currency: String,
        val type: ApiFareResponse.BookingPriceType?,
    ) : RideFare()
}

/**
 * The final price wins over the booking price. A ride without a fare is pending while it is still
 * being searched, unknown otherwise.
 */
fun ApiRideResponse.rideFare(): RideFare {
    val fare = fare ?: return when (state) {
        ApiBookingState.NOT_STARTED, ApiBookingState.SEARCHING -> RideFare.Pending
        else -> RideFare.Unknown
    }
    val finalPrice = fare.finalPrice
    if (finalPrice == null && fare.bookingPriceType == ApiFareResponse.BookingPriceType.UNSUPPORTED) {
        return RideFare.NotCalculated
    }
    val price = finalPrice ?: fare.bookingPrice
    val type = if (finalPrice != null) null else fare.bookingPriceType
    val method = paymentMethod
    return if (method != null) {
        RideFare.Paid(method, price.amount, price.currency, type)
    } else {
        RideFare.Money(price.amount, price.currency, type)
    }
}
