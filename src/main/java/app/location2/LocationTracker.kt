/*
 * Shares one stream of device positions among its subscribers while keeping at most one update
 * registration with the fused location client. Each subscription to locationFlow raises a counter,
 * and its end lowers it. Every change decides whether updates run. Positions go into a subject
 * that replays the latest one to new subscribers.
 */
package app.location2

import android.annotation.SuppressLint
import android.os.Looper
import app.location.SuppressionFlowSource
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng
import io.UserLocationProvider

class LocationTracker(

    private val getLocationPermissionAction: SuppressionFlowSource,
    private val locationClient: FusedLocationProviderClient,
    private val request: LocationRequest,
    private val looper: Looper = Looper.getMainLooper()
) : UserLocationProvider {

    /**
     * True while locationCallback is registered, so request and remove run once per transition.
     */
    @Volatile
    private var isRequesting = false

    @Volatile
    private var activeRequests = 0

    private val locationSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create<LatLng>()

    /**
     * Every subscription pairs one acquire with one release, and LATEST backpressure keeps only
     * the newest position for slow consumers.
     */
    val locationFlow = locationSubject
        .doOnSubscribe { acquire() }
        .doFinally { release() }
        .toFlowable(io.reactivex.rxjava3.core.BackpressureStrategy.LATEST)

    fun latLngs(): io.reactivex.rxjava3.core.Flowable<LatLng> = locationFlow

    override fun currentLocation(): io.reactivex.rxjava3.core.Flowable<LatLng> = locationFlow

    private val locationCallback = object : LocationCallback() {

        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            // Results without lastLocation emit nothing.
            locationResult.lastLocation?.toLatLng()?.let {
                locationSubject.onNext(it)
            }
        }
    }

    @Synchronized
    private fun acquire() {
        activeRequests++
        updateLocationUpdates()
    }

    @Synchronized
    private fun release() {
        activeRequests--
        updateLocationUpdates()
    }

    // Requests updates while there are subscribers and permission is granted, removes them otherwise.
    @Synchronized
    @SuppressLint("MissingPermission")
    private fun updateLocationUpdates() {
        val hasLocationPermission = getLocationPermissionAction().value
        // Example: a subscriber raising the count from 0 to 1 registers updates, a rise from 1 to
        // 2 calls nothing, and only the drop back to 0 removes them. Permission is read only on
        // these count changes.
        if (!isRequesting && activeRequests > 0 && hasLocationPermission) {
            locationClient.requestLocationUpdates(request, locationCallback, looper)
            isRequesting = true
        } else if (isRequesting && (activeRequests <= 0 || !hasLocationPermission)) {
            locationClient.removeLocationUpdates(locationCallback)
            isRequesting = false
        }
    }
}
