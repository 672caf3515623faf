package app.ride

import com.dormeria.lib.api.models.ApiBookingState
import com.dormeria.lib.api.models.ApiRideResponse

/**
 * Where the ride's offer stands: a ready ride is offered until validForPassengerUntil, an accepted
 * one is booked.
 */
fun ApiRideResponse.toRideStatus(): OfferStatus = when (state) {
    ApiBookingState.NOT_STARTED -> OfferStatus.Pending.Initialize
    ApiBookingState.SEARCHING -> OfferStatus.Offered.Loading
    ApiBookingState.READY -> validForPassengerUntil?.let { OfferStatus.Offered.Timed(it) } ?: OfferStatus.Offered.Loading
    ApiBookingState.PASSENGER_ACCEPTED,
    ApiBookingState.DRIVER_ACCEPTED,
    ApiBookingState.PICKED_UP,
    ApiBookingState.DROPPED_OFF -> OfferStatus.Booked
    ApiBookingState.CANCELLED -> OfferStatus.Offered.Expired
    ApiBookingState.UNSUPPORTED -> OfferStatus.Idle
}
