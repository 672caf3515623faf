/*
 * Bundles a booking's allowed passenger types, options, ride options and passenger cap into one
 * Serializable value.
 */
package com.dormeria.domain.ride.models.creation

import java.io.Serializable

data class BookingConstraints(
    val passengerTypes: List<PassengerType>,
    val sylaVo: List<PassengerOption>,
    val rideOptions: List<RideOption>,
    val maxPassengers: Int,
    val userShouldEnterNameIfNoPublicTransportTicket: Boolean,
) : Serializable
