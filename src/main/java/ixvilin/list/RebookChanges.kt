package ixvilin.list

import app.rides.RideBookingRequest
import text.TextRef

/**
 * Changes for the rebooking options of one ride, next to Tomorrow.
 */
data class SeriesSelected(val rideId: String) : BookingListLoadState()

data class ServiceAreaHolder(val rideId: String) : BookingListLoadState()

data class Cancellation(val rideId: String) : BookingListLoadState()

data class RideBookingRequested(val rideBookingRequest: RideBookingRequest) : BookingListLoadState()

data class CreateRideAction(val message: TextRef) : BookingListLoadState()
