/*
 * Converts an API ride response plus its product and optional provider into the domain
 * RideDetails. Most fields are copied directly, while the fare and the vehicle info are derived
 * through small helpers.
 */
package io

import com.dormeria.domain.ride.models.getBookingConstraints
import com.dormeria.domain.ride.models.getTicketsData
import com.dormeria.domain.ride.models.toPassengers
import com.dormeria.lib.api.models.ApiProduct
import com.dormeria.lib.api.models.ApiProvider
import com.dormeria.lib.api.models.ApiRideResponse
import app.payment2.toPaymentMethod
import ride.Fare
import ride.RideDetails
import ride.VehicleInfo

fun toRideModel(response: ApiRideResponse, product: ApiProduct, provider: ApiProvider?): RideDetails = buildRide(response, product, provider)

/**
 * Timezone comes from the product, and booking constraints from the product combined with the
 * response's vehicle; the postal code is the booking's verification code.
 */
private fun buildRide(response: ApiRideResponse, product: ApiProduct, provider: ApiProvider?): RideDetails {
    return RideDetails(
        id = response.id,
        timezone = product.timezone,
        pickupLocation = response.pickup,
        dropoffLocation = response.dropoff,
        entryPoint = response.origin,
        finalDestination = response.destination,
        postalCode = response.booking?.verificationCode,
        fare = toFare(response),
        paymentMethod = response.paymentMethod?.toPaymentMethod(),
        expirationDate = response.validForPassengerUntil,
        vehicle = response.toVehicleInfo(),
        route = response.route,
        passengers = response.passengers.toPassengers(product),
        constraints = product.getBookingConstraints(response.vehicle),
        tickets = response.getTicketsData(),
        state = response.state,
        isRatingEligible = response.rateable,
        version = response.version,
        uri = response.publicTransportUri,
        label = response.cancellationReasonTranslated,
        shuttleId = response.driver?.connectedVehicleId,
    )
}

/**
 * A response without a vehicle gives null; otherwise the licence plate and model are copied.
 */
private fun ApiRideResponse.toVehicleInfo(): VehicleInfo? {
    return vehicle?.let { VehicleInfo(licensePlate = it.licensePlate, type = it.model) }
}

/**
 * No fare gives null, and a zero booking price gives Free even when a final price exists.
 * Otherwise the final price takes precedence over the booking price for amount and currency, while
 * the type always comes from the booking price: a booking price of 500 and a final price of 450
 * give Paid with 450.
 */
private fun toFare(response: ApiRideResponse): Fare? {
    val fare = response.fare
    return when {
        fare == null -> null
        fare.bookingPrice.amount == 0 -> Fare.Free
        else -> Fare.Paid(
            amountInCents = (fare.finalPrice ?: fare.bookingPrice).amount,
            type = fare.bookingPriceType,
            currency = fare.finalPrice?.currency ?: fare.bookingPrice.currency,
        )
    }
}
