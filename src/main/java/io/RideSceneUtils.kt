/*
 * Derives map scenes from loaded ride updates. Updates that change none of the status, the four
 * ride locations, the details or the live flag are skipped, and non-live ones are dropped. Each
 * remaining update becomes a point or route scene built from points chosen by status.
 */
package io

import com.google.android.gms.maps.model.LatLng
import com.dormeria.lib.api.models.ApiVehiclePosition
import scene.PointScene
import scene.RouteScene
import scene.Scene
import ride.RideDetails
import ride.RideStatus
import ride.RideUpdate
import app.ride.model.toLatLng
import app.ride.model.boundsOf as toRoute
import io.reactivex.rxjava3.core.Observable

/**
 * Only these four locations are compared, so changes to any other ride field do not produce a new
 * scene.
 */
private fun sameDetails(a: RideDetails, b: RideDetails): Boolean {
    return a.pickupLocation == b.pickupLocation &&
        a.entryPoint == b.entryPoint &&
        a.dropoffLocation == b.dropoffLocation &&
        a.finalDestination == b.finalDestination
}

fun Observable<RideUpdate>.selectScenes(): Observable<Scene> {
    return ofType(RideUpdate.RideLoaded::class.java)
        .distinctUntilChanged { o, n ->
            o.status == n.status &&
                sameDetails(o.ride, n.ride) &&
                o.details == n.details &&
                o.isLive == n.isLive
        }
        .filter { it.isLive }
        .map {
            val points = buildRoutePoints(it)
            when (points.size) {
                // An empty list throws inside map, which ends the scene stream with an error.
                0 -> error("Scene locations must not be empty in $it")
                // A single known point, such as only a dropoff, gives a point scene; two or more
                // are turned into route bounds.
                1 -> PointScene(points.last())
                else -> RouteScene(points.toRoute())
            }
        }
}

// Picks the points to show for the current status; falls back to the whole route if none of them is known.
private fun buildRoutePoints(b: RideUpdate.RideLoaded): List<LatLng> {
    val pickup = b.ride.pickupLocation?.toLatLng()
    val dropoff = b.ride.dropoffLocation?.toLatLng()
    val entryPoint = b.ride.entryPoint.toLatLng()
    val finalDestination = b.ride.finalDestination.toLatLng()
    val vehicle = b.details.vehiclePosition?.toLatLng()
    val vehicleLocation = b.details.userPosition

    val pickupToFinish = listOfNotNull(entryPoint, pickup, dropoff, finalDestination)
    return when (b.status) {
        RideStatus.Active.Ongoing.AcceptedNotAtPickup, RideStatus.Active.Ongoing.AcceptedAtPickup -> listOfNotNull(pickup, entryPoint, vehicle, vehicleLocation)
        // The start point falls back from the vehicle to userPosition to pickup; with no vehicle
        // and no userPosition but a known pickup, the list is pickup, then dropoff and final
        // destination where known.
        RideStatus.Active.Ongoing.PickedUpNotAtDropoff -> listOfNotNull(vehicle ?: vehicleLocation ?: pickup, dropoff, finalDestination)
        RideStatus.Active.Ongoing.PickedUpAtDropoff -> listOfNotNull(vehicle, dropoff, finalDestination)
        is RideStatus.Active.DroppedOff -> listOfNotNull(dropoff, finalDestination)
        else -> pickupToFinish
    }.ifEmpty { pickupToFinish }
}

/**
 * Copies the API position's lat and lng straight into a maps LatLng.
 */
fun ApiVehiclePosition.toLatLng() = LatLng(this.lat, this.lng)
