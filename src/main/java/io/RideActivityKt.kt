/*
 * Checks on a loaded ride that RatingFeature uses to pick ShowRating, HideRating or None, plus a
 * helper that sends the RefreshRide action its reducer reacts to.
 */
package io

import emitter.ActionEmitter
import ride.RideLifecycle
import ride.RideStatus
import ride.RideUpdate

internal fun RideUpdate.RideLoaded.isRideActive(): Boolean {
    return isRideActiveInTrip()
}

private fun RideUpdate.RideLoaded.isRideActiveInTrip(): Boolean {
    return lifecycle == RideLifecycle.Active &&
            (status is RideStatus.Active.AcceptedWithPickupTime || status is RideStatus.Active.DroppedOff)
}

internal fun RideUpdate.RideLoaded.isActiveWithFlag(): Boolean {
    return lifecycle == RideLifecycle.Active && status is RideStatus.Active.DroppedOff.WithoutLocation
            && status.isPaid
}

internal fun ActionEmitter<@JvmSuppressWildcards Any>.emitRefresh() {
    accept(RefreshRide)
}
