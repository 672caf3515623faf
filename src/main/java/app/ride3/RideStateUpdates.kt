package app.ride3

import app.ride.BookingState
import app.ride.RideState
import app.ride.state.pickupPoint
import app.ride.state.toGeoBounds
import app.ride.state.toStationLocation
import app.map.MapViewport

/**
 * Recomputes the map viewport for the current step. Origin and destination steps come back
 * unchanged.
 */
public fun RideState.Ready.applyRideChanges(): RideState.Ready {
    return this.applyRideStateChange()
}

private fun RideState.Ready.applyRideStateChange(): RideState.Ready {
    return when (val step = this.step) {
        is BookingState.Booking -> copy(step = step.withUpdatedViewport())
        is BookingState.Offers -> copy(step = step.withUpdatedViewport())
        is BookingState.Destination -> this
        is BookingState.Options -> copy(
            step = step.copy(
                viewport = step.locationSource.location.toStationLocation(step.pickupPoint, step.stations),
            ),
        )
        is BookingState.Origin -> this
        is BookingState.Time -> {
            // Either bounding box may be missing, and a missing one just drops out of the fallback
            // chain.
            val boundsViewport = product.boundingBox?.let { MapViewport.Bounds(it.toGeoBounds()) }
            val prebookingViewport = product.prebookingBoundingBox?.let { MapViewport.Bounds(it.toGeoBounds()) }
            // This uses the ride state's stations, whereas the Options branch uses the step's own
            // stations.
            val settingViewport = step.locationSetting?.let {
                it.value.location.toStationLocation(step.pickupPoint, stations)
            }
            // The location setting wins, then the product's bounds, then the step's current viewport.
            copy(
                step = step.copy(
                    viewport = settingViewport ?: boundsViewport ?: prebookingViewport ?: step.viewport,
                ),
            )
        }
        is BookingState.PrebookingTime -> {
            // If there is no setting and neither bounding box exists, the step keeps its current
            // viewport.
            val prebookingViewport = product.prebookingBoundingBox?.let { MapViewport.Bounds(it.toGeoBounds()) }
            val boundsViewport = product.boundingBox?.let { MapViewport.Bounds(it.toGeoBounds()) }
            val settingViewport = step.locationSetting?.let {
                it.value.location.toStationLocation(step.pickupPoint, stations)
            }
            // Prebooking prefers the product's prebooking bounds over its regular bounds.
            copy(
                step = step.copy(
                    viewport = settingViewport ?: prebookingViewport ?: boundsViewport ?: step.viewport,
                ),
            )
        }
    }
}

/**
 * A booking phase without a location selection keeps its viewport. Otherwise the viewport follows
 * the selection's location.
 */
private fun BookingState.Booking.withUpdatedViewport(): BookingState.Booking {
    return when (this) {
        is BookingState.Booking.BookingPreparing ->
            locationSelection?.let {
                copy(viewport = it.locationSource.location.toStationLocation(pickupPoint, it.stations))
            } ?: this
        is BookingState.Booking.BookingConfirmation.Pending ->
            locationSelection?.let {
                copy(viewport = it.locationSource.location.toStationLocation(pickupPoint, it.stations))
            } ?: this
        is BookingState.Booking.BookingConfirmation.Confirmed ->
            locationSelection?.let {
                copy(viewport = it.locationSource.location.toStationLocation(pickupPoint, it.stations))
            } ?: this
        is BookingState.Booking.BookingCancelling ->
            locationSelection?.let {
                copy(viewport = it.locationSource.location.toStationLocation(pickupPoint, it.stations))
            } ?: this
    }
}

/**
 * Offers states have a non-null location selection, so every branch always recomputes the
 * viewport.
 */
private fun BookingState.Offers.withUpdatedViewport(): BookingState.Offers {
    return when (this) {
        is BookingState.Offers.Loading -> copy(
            viewport = locationSelection.locationSource.location.toStationLocation(
                pickupPoint,
                locationSelection.stations,
            ),
        )
        is BookingState.Offers.Loaded -> copy(
            viewport = locationSelection.locationSource.location.toStationLocation(
                pickupPoint,
                locationSelection.stations,
            ),
        )
        is BookingState.Offers.Failed -> copy(
            viewport = locationSelection.locationSource.location.toStationLocation(
                pickupPoint,
                locationSelection.stations,
            ),
        )
    }
}
