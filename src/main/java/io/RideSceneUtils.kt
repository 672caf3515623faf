package io

import com.google.android.gms.maps.model.LatLng
import com.dormeria.lib.api.models.ApiVehiclePosition
import scene.PointScene
import scene.RouteScene
import scene.Scene
import lo.RideDetails
import ride.RideStatus
import ride.RideUpdate
import lo.toLatLng
import lo.toRoute
import io.reactivex.rxjava3.core.Observable

/**
 * Only the four locations count here, so a change to fare, passengers or other details alone does
 * not produce a new scene.
 */
private fun sameDetails(a: RideDetails, b: RideDetails): Boolean {
    return a.pickupLocation() == b.pickupLocation() &&
        a.entryPoint() == b.entryPoint() &&
        a.dropoffLocation() == b.dropoffLocation() &&
        a.finalDestination() == b.finalDestination()
}

/**
 * Consecutive loaded updates that match on status, the four locations, vehicle and live flag are
 * dropped before the live filter runs.
 */
fun Observable<RideUpdate>.selectScenes(): Observable<Scene> {
    return ofType(RideUpdate.RideLoaded::class.java)
        .distinctUntilChanged { o, n ->
            o.status() == n.status() &&
                sameDetails(o.details(), n.details()) &&
                o.vehicle() == n.vehicle() &&
                o.isLive() == n.isLive()
        }
        .filter { it.isLive() }
        .map {
            val points = buildRoutePoints(it)
            // An empty list throws inside map. One point becomes a single-point scene, and two or
            // more become a route.
            when (points.size) {
                0 -> error("Scene locations must not be empty in $it")
                1 -> PointScene(points.last())
                else -> RouteScene(points.toRoute())
            }
        }
}

// Picks the points to show for the current status; falls back to the whole route if none of them is known.
private fun buildRoutePoints(b: RideUpdate.RideLoaded): List<LatLng> {
    val pickup = b.details().pickupLocation()?.toLatLng()
    val dropoff = b.details().dropoffLocation()?.toLatLng()
    val entryPoint = b.details().entryPoint().toLatLng()
    val finalDestination = b.details().finalDestination().toLatLng()
    val vehicle = b.vehicle().position()?.toLatLng()
    val vehicleLocation = b.vehicle().location()

    // Ordered entry point, pickup, dropoff, final destination. Unknown pickup or dropoff entries
    // are left out.
    val pickupToFinish = listOfNotNull(entryPoint, pickup, dropoff, finalDestination)
    return when (b.status()) {
        // Both the vehicle position and the vehicle location are kept when known.
        RideStatus.Trip.InProgress.Pickup, RideStatus.Trip.InProgress.Arriving -> listOfNotNull(pickup, entryPoint, vehicle, vehicleLocation)
        // The start is the first known of vehicle position, vehicle location or pickup. With none
        // of the first two, pickup A, dropoff B and destination C give [A, B, C].
        RideStatus.Trip.InProgress.Ongoing -> listOfNotNull(vehicle ?: vehicleLocation ?: pickup, dropoff, finalDestination)
        RideStatus.Trip.InProgress.Done -> listOfNotNull(vehicle, dropoff, finalDestination)
        is RideStatus.Trip.Ended.Finished -> listOfNotNull(dropoff, finalDestination)
        else -> pickupToFinish
    }.ifEmpty { pickupToFinish }
}

fun ApiVehiclePosition.toLatLng() = LatLng(this.lat(), this.lng())
