/*
 * Maps a ride's fare to a payment state, testing in order: no fare, custom message, zero booking
 * price, and then Charged if a method exists (the override beats the ride's own method) or
 * Calculated otherwise.
 */
package com.dormeria.lib.api.models

fun ApiRideResponse.getPayment(paymentMethodOverride: ApiPaymentMethodResponse? = null): RidePayment =
    when {
        fare == null -> RidePayment.None
        fare.showCustomMessage -> RidePayment.CustomMessage
        // This is checked before finalPrice, so a booking price of 0 with a final price of 500
        // still gives NotCharged.
        fare.bookingPrice.amount == 0 -> RidePayment.NotCharged
        else -> when (val method = paymentMethodOverride ?: paymentMethod) {
            null -> with(fare) {
                RidePayment.Calculated(
                    (finalPrice ?: bookingPrice).amount,
                    bookingPriceType,
                    finalPrice?.currency ?: bookingPrice.currency
                )
            }
            else -> with(fare) {
                RidePayment.Charged(
                    (finalPrice ?: bookingPrice).amount,
                    bookingPriceType,
                    finalPrice?.currency ?: bookingPrice.currency,
                    method
                )
            }
        }
    }
