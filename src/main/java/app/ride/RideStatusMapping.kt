/*
 * Turns an API ride response into the app's OfferStatus, choosing one case for each booking state
 * through an exhaustive when. A new ApiBookingState or ApiCancellationReason entry therefore fails
 * to compile until it is mapped. A cancelled ride carries its cancellation reason, which the
 * private helper below translates case by case into an OfferStatus.Status.
 */
package app.ride

import com.dormeria.lib.api.models.ApiBookingState
import com.dormeria.lib.api.models.ApiCancellationReason
import com.dormeria.lib.api.models.ApiRideResponse

/**
 * Where the ride's offer stands: a ready ride is offered until validForPassengerUntil, an accepted
 * one is booked.
 */
fun ApiRideResponse.toRideStatus(): OfferStatus = when (state) {
    ApiBookingState.NOT_STARTED -> OfferStatus.Pending.Initialize
    ApiBookingState.SEARCHING -> OfferStatus.Offered.Loading
    // Without validForPassengerUntil a ready ride shows the same Loading offer as a searching one,
    // so no timed offer appears without a deadline.
    ApiBookingState.READY -> validForPassengerUntil?.let { OfferStatus.Offered.Timed(it) } ?: OfferStatus.Offered.Loading
    // All four states after the passenger has accepted become the single Booked status.
    ApiBookingState.PASSENGER_ACCEPTED,
    ApiBookingState.DRIVER_ACCEPTED,
    ApiBookingState.PICKED_UP,
    ApiBookingState.DROPPED_OFF -> OfferStatus.Booked
    // cancellationReason may be null; the helper extends the nullable type, so a missing reason
    // becomes Unknown.Withdrawn there and an UNSUPPORTED one becomes Unknown.Fallback.
    ApiBookingState.CANCELLED -> OfferStatus.Available(cancellationReason.toOfferStatusReason())
    ApiBookingState.UNSUPPORTED -> OfferStatus.Idle
}

private fun ApiCancellationReason?.toOfferStatusReason(): OfferStatus.Status = when (this) {
    ApiCancellationReason.PASSENGER_CANCELLED -> OfferStatus.Status.Ongoing.Accepted
    ApiCancellationReason.PASSENGER_CANCELLED_BOOKED_RIDE -> OfferStatus.Status.Ongoing.Arriving
    ApiCancellationReason.PASSENGER_CANCELLED_OFFERED_RIDE -> OfferStatus.Status.Ongoing.Riding
    ApiCancellationReason.PASSENGER_CANCELLED_SEARCHING_RIDE -> OfferStatus.Status.Ongoing.Delayed
    ApiCancellationReason.PASSENGER_CANCELLED_AFTER_PICKUP -> OfferStatus.Status.Ongoing.Pending
    ApiCancellationReason.PASSENGER_CANCELLED_WAITING_FOR_DRIVER -> OfferStatus.Status.Ongoing.Other
    ApiCancellationReason.PASSENGER_DID_NOT_ACCEPT_IN_TIME -> OfferStatus.Status.Outdated
    ApiCancellationReason.DRIVER_DID_NOT_ACCEPT_IN_TIME -> OfferStatus.Status.Searching
    ApiCancellationReason.DRIVER_CANCELLED -> OfferStatus.Status.Waiting
    ApiCancellationReason.DRIVER_REJECTED -> OfferStatus.Status.Rejected
    ApiCancellationReason.NO_VEHICLE_AVAILABLE -> OfferStatus.Status.Timeout
    ApiCancellationReason.RIDE_REQUEST_OUTDATED -> OfferStatus.Status.Cancelled
    ApiCancellationReason.NO_STATIONS_FOUND -> OfferStatus.Status.Unavailable
    ApiCancellationReason.TRANSACTIONAL_SAVE_FAILED -> OfferStatus.Status.SaveFailed
    ApiCancellationReason.APPLY_FAILED -> OfferStatus.Status.Expired
    ApiCancellationReason.NO_TASK_LIST_FOUND -> OfferStatus.Status.Missing
    ApiCancellationReason.UNSUPPORTED -> OfferStatus.Status.Unknown.Fallback
    null -> OfferStatus.Status.Unknown.Withdrawn
}
