/*
 * Builds an Rx stream of optional coordinates that follows the permission state: each permission
 * value switches the output between live location updates and an empty Optional.
 */
package app.location

import app.location2.LocationTracker as MyLocationProvider
import app.map.Coordinate
import io.reactivex.rxjava3.core.Flowable
import java.util.Optional
import kotlinx.coroutines.rx3.asFlowable
import kotlinx.coroutines.Dispatchers

class MyLocationPermissionProvider(
    private val getLocationPermissionAction: SuppressionFlowSource,
    private val myLocationProvider: MyLocationProvider
) : OptionalLocationSource {
    override fun invoke(): Flowable<Optional<Coordinate>> {
        // Bridges the coroutine flow to Rx using the context from Dispatchers.IO.
        val grantedStream: Flowable<Boolean> = getLocationPermissionAction.invoke().asFlowable(Dispatchers.IO)
        val locationStream: Flowable<Coordinate> = myLocationProvider.latLngs().map(LatLngToLocation)
        val gateStream = PermissionGatedLocation(locationStream)

        // Each new permission value cancels the previous inner stream, so a revoke stops
        // forwarding locations and a grant resubscribes.
        return grantedStream.switchMap(gateStream)
    }
}
