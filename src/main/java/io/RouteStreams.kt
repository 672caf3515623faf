/*
 * Derives what a map draws for a loaded ride: polylines and straight-line endpoints. The three
 * track streams emit an Optional that is empty for any non-loaded update or absent track, so the
 * consumer also learns when a line disappears. Consecutive repeats are dropped. routeEndpoints
 * instead keeps only loaded rides without a route. It picks each end as the usable pickup or
 * dropoff, or else the origin or destination, using the same isUsableLocation rule as the marker
 * streams.
 */
package io

import com.google.android.gms.maps.model.LatLng
import com.dormeria.lib.api.models.ApiTrack
import app.optional.EnvironmentFormatter
import app.ride.model.toLatLng
import ride.RideUpdate
import io.reactivex.rxjava3.core.Observable
import kotlin.Pair
import kotlin.to
import java.util.Optional

internal fun routeTracks(rideUpdate: Observable<RideUpdate>): Observable<Optional<ApiTrack>> {
    return rideUpdate.map { update ->
        val loaded = update as? RideUpdate.RideLoaded ?: return@map Optional.empty<ApiTrack>()
        EnvironmentFormatter.toOptional(loaded.ride.route?.track)
    }.distinctUntilChanged()
}

internal fun dropoffTracks(rideUpdate: Observable<RideUpdate>): Observable<Optional<ApiTrack>> {
    return rideUpdate.map { update ->
        val loaded = update as? RideUpdate.RideLoaded ?: return@map Optional.empty<ApiTrack>()
        EnvironmentFormatter.toOptional(loaded.ride.dropoff?.walkingTrack)
    }.distinctUntilChanged()
}

// Emits the outer endpoints only while the ride has no route.
internal fun routeEndpoints(rideUpdate: Observable<RideUpdate>): Observable<Pair<LatLng, LatLng>> {
    return rideUpdate
        .ofType(RideUpdate.RideLoaded::class.java)
        .filter { it.ride.route == null }
        .map { update ->
            val details = update.ride
            // isUsableLocation already rejects null, but the explicit null check lets pickup
            // smart-cast to non-null for toLatLng.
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
            // For example, an unusable pickup and a usable dropoff give the pair (origin,
            // dropoff).
            origin.toLatLng() to destination.toLatLng()
        }
        .distinctUntilChanged()
}

internal fun pickupTracks(rideUpdate: Observable<RideUpdate>): Observable<Optional<ApiTrack>> {
    return rideUpdate.map { update ->
        val loaded = update as? RideUpdate.RideLoaded ?: return@map Optional.empty<ApiTrack>()
        EnvironmentFormatter.toOptional(loaded.ride.pickup?.walkingTrack)
    }.distinctUntilChanged()
}
