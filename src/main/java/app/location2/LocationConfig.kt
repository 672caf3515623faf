/*
 * Builds the fused location client, the settings client, the location request and a
 * LocationTracker from one set of priority and interval settings. createLocationRequest applies
 * the constructor values. createLocationTracker only wires the given parts together, so a request
 * from createLocationRequest can be passed to it.
 */
package app.location2

import android.app.Application
import android.content.Context
import app.location.SuppressionFlowSource
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import java.time.Duration

/**
 * fastestUpdateInterval defaults to half of interval in whole seconds, truncated: the 5 s default
 * gives 2 s, and an interval of 1 s gives 0.
 */
class LocationConfig(

    private val priority: Int = LocationRequest.PRIORITY_HIGH_ACCURACY,
    private val interval: Duration = Duration.ofSeconds(5),
    private val fastestUpdateInterval: Duration = Duration.ofSeconds(interval.seconds / 2)
) {
    fun createFusedLocationClient(application: Application) = LocationServices.getFusedLocationProviderClient(application)

    fun createLocationTracker(
        getLocationPermissionAction: SuppressionFlowSource,
        locationProvider: FusedLocationProviderClient,
        request: LocationRequest,
    ) = LocationTracker(getLocationPermissionAction, locationProvider, request)

    /**
     * Durations are converted to milliseconds here, so the defaults give an interval of 5000 and a
     * fastest interval of 2000.
     */
    fun createLocationRequest() = LocationRequest.create()
        .setPriority(priority)
        .setInterval(interval.toMillis())
        .setFastestInterval(fastestUpdateInterval.toMillis())

    fun createSettingsClient(context: Context) = LocationServices.getSettingsClient(context)
}
