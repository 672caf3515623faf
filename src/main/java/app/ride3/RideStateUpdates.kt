/*
 * Recomputes the map viewport stored in a ready ride state's step. The public entry forwards to a
 * private dispatcher that picks by step type. Options and Offers span origin and destination, and
 * Booking spans pickup and dropoff. The time steps choose among an origin-based viewport, the
 * product's boxes and the current viewport, while Origin and Destination pass through untouched.
 */
package app.ride3

import app.ride.BookingState
import app.ride.RideState
import app.ride.state.dropoffPoint
import app.ride.state.pickupPoint
import app.ride.state.toGeoBounds
import app.ride.state.toStationLocation
import app.map.MapViewport

/**
 * Origin and destination steps come back as the same instance; every other step yields a copied
 * state.
 */
public fun RideState.Ready.applyRideChanges(): RideState.Ready {
    return this.applyRideStateChange()
}

private fun RideState.Ready.applyRideStateChange(): RideState.Ready {
    // Options use the step's own locationZoom, while both time steps use the state's mapZoom.
    return when (val step = this.step) {
        is BookingState.Booking -> copy(step = step.withUpdatedViewport())
        is BookingState.Offers -> copy(step = step.withUpdatedViewport())
        is BookingState.Destination -> this
        is BookingState.Options -> copy(
            step = step.copy(
                mapViewport = toStationLocation(step.origin.coordinate, step.destination.coordinate, step.locationZoom),
            ),
        )
        is BookingState.Origin -> this
        is BookingState.Time -> {
            // Example: with no origin, no boundingBox and a defaultMapBoundingBox, the step gets
            // that box as bounds; with neither box, it keeps its current viewport.
            val boundsViewport = product.boundingBox?.let { MapViewport.Bounds(it.toGeoBounds()) }
            val prebookingViewport = product.defaultMapBoundingBox?.let { MapViewport.Bounds(it.toGeoBounds()) }
            // This candidate exists only once an origin is set, and it frames the origin with the
            // dropoff point.
            val settingViewport = step.origin?.let {
                toStationLocation(it.value.coordinate, step.dropoffPoint, mapZoom)
            }
            // The location setting wins, then the product's bounds, then the step's current viewport.
            copy(
                step = step.copy(
                    mapViewport = settingViewport ?: boundsViewport ?: prebookingViewport ?: step.mapViewport,
                ),
            )
        }
        is BookingState.PrebookingTime -> {
            // These are the same candidates as in the time step. For a product with both boxes and
            // no origin, this picks defaultMapBoundingBox where the time step would pick
            // boundingBox.
            val prebookingViewport = product.defaultMapBoundingBox?.let { MapViewport.Bounds(it.toGeoBounds()) }
            val boundsViewport = product.boundingBox?.let { MapViewport.Bounds(it.toGeoBounds()) }
            val settingViewport = step.origin?.let {
                toStationLocation(it.value.coordinate, step.dropoffPoint, mapZoom)
            }
            // Prebooking prefers the product's prebooking bounds over its regular bounds.
            copy(
                step = step.copy(
                    mapViewport = settingViewport ?: prebookingViewport ?: boundsViewport ?: step.mapViewport,
                ),
            )
        }
    }
}

/**
 * A booking without a pickup keeps its viewport. Otherwise the viewport spans pickup and dropoff.
 */
private fun BookingState.Booking.withUpdatedViewport(): BookingState.Booking {
    // Zoom falls back to 0f when optionsData is null.
    val viewport = pickupPoint?.let { toStationLocation(it, dropoffPoint, optionsData?.locationZoom ?: 0f) }
        ?: return this
    // Each subtype is copied on its own because copy belongs to each data class, so a new Booking
    // subtype needs its own branch.
    return when (this) {
        is BookingState.Booking.BookingLoading -> copy(mapViewport = viewport)
        is BookingState.Booking.BookingConfirmation.BookingConfirming -> copy(mapViewport = viewport)
        is BookingState.Booking.BookingConfirmation.BookingLoaded -> copy(mapViewport = viewport)
        is BookingState.Booking.BookingCancelling -> copy(mapViewport = viewport)
    }
}

/**
 * Offers states always hold both places, so every branch recomputes the viewport.
 */
private fun BookingState.Offers.withUpdatedViewport(): BookingState.Offers {
    // Unlike the booking helper, zoom comes straight from optionsData with no fallback.
    val viewport = toStationLocation(
        optionsData.origin.coordinate,
        optionsData.destination.coordinate,
        optionsData.locationZoom,
    )
    return when (this) {
        is BookingState.Offers.OffersLoading -> copy(mapViewport = viewport)
        is BookingState.Offers.OfferList -> copy(mapViewport = viewport)
        is BookingState.Offers.OffersCancelling -> copy(mapViewport = viewport)
    }
}
