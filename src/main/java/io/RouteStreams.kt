package io

import com.google.android.gms.maps.model.LatLng
import com.dormeria.lib.api.models.ApiTrack
import el.EnvironmentFormatter
import lo.LocationLatLng
import ride.RideUpdate
import io.reactivex.rxjava3.core.Observable
import uy.Pair
import uy.to
import java.util.Optional

/**
 * Emits empty before loading and when there is no route track, so an old track is not kept.
 */
internal fun routeTracks(rideUpdate: Observable<RideUpdate>): Observable<Optional<ApiTrack>> {
    return rideUpdate.map { update ->
        val loaded = update as? RideUpdate.RideLoaded ?: return@map Optional.empty<ApiTrack>()
        EnvironmentFormatter.toOptional(loaded.details.route?.track)
    }.distinctUntilChanged()
}

/**
 * Empty whenever the ride is not loaded or the dropoff has no walking track.
 */
internal fun dropoffTracks(rideUpdate: Observable<RideUpdate>): Observable<Optional<ApiTrack>> {
    return rideUpdate.map { update ->
        val loaded = update as? RideUpdate.RideLoaded ?: return@map Optional.empty<ApiTrack>()
        EnvironmentFormatter.toOptional(loaded.details.dropoff?.walkingTrack)
    }.distinctUntilChanged()
}

// Emits the outer endpoints only while the ride has no route.
internal fun routeEndpoints(rideUpdate: Observable<RideUpdate>): Observable<Pair<LatLng, LatLng>> {
    return rideUpdate
        .ofType(RideUpdate.RideLoaded::class.java)
        .filter { it.details.route == null }
        .map { update ->
            val details = update.details
            // Uses the same usable-pickup rule as pickupMarkers, so the line ends where the
            // markers are.
            val origin = if (details.pickup != null && isUsableLocation(details.pickup)) {
                details.pickup
            } else {
                details.origin
            }
            val destination = if (details.dropoff != null && isUsableLocation(details.dropoff)) {
                details.dropoff
            } else {
                details.destination
            }
            LocationLatLng.toLatLng(origin) to LocationLatLng.toLatLng(destination)
        }
        .distinctUntilChanged()
}

internal fun pickupTracks(rideUpdate: Observable<RideUpdate>): Observable<Optional<ApiTrack>> {
    return rideUpdate.map { update ->
        val loaded = update as? RideUpdate.RideLoaded ?: return@map Optional.empty<ApiTrack>()
        EnvironmentFormatter.toOptional(loaded.details.pickup?.walkingTrack)
    }.distinctUntilChanged()
}
