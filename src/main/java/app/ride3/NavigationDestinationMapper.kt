/*
 * Turns an UpdateRide action into a ShowCancellation effect holding a marker built from the ride's
 * uri and status label.
 */
package app.ride3

import app.ride.OfferStatus
import app.ride.state.createMarker

fun mapDestination(action: RideUpdateFeature.RideAction.UpdateRide): ViewEffect? {
   return buildDestination(action)
}

private fun buildDestination(action: RideUpdateFeature.RideAction.UpdateRide): ViewEffect? {
    val ride = action.rideData
    // Only an Available offer status yields a marker; any other status makes the result null.
    val marker = when (val offerStatus = ride.offerStatus) {
        is OfferStatus.Available -> offerStatus.createMarker(ride.uri, ride.statusLabel)
        else -> null
    }
    val dest = marker?.let {
        ViewEffect.ShowCancellation(
            it
        )
    }
    return dest
}
