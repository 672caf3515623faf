/*
 * Stands in for Play services location under Robolectric. The static LocationServices factories
 * return a settings client that answers from the device's location switch, and a fused client
 * built as a dynamic proxy over HostLocation. HostLocation keeps one current fix and a map from
 * each registered callback to the looper it runs on. Setting the fix pushes it to every registered
 * callback, and registering a callback delivers the current fix at once. Delivery is posted to the
 * callback's looper, so a run must let that looper work before the result arrives.
 */
package host

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.ApiKey
import com.google.android.gms.common.api.Api
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device's Play services for location (Robolectric has none): the location-settings check is
 * satisfied while the device's location is on, and the fused location provider delivers the fix that the
 * run sets in [HostLocation]. Installed for every run by src/test/resources/robolectric.properties.
 */
@Implements(LocationServices::class)
class ShadowLocationServices {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = HostLocation.client
        @JvmStatic
        @Implementation
        fun getSettingsClient(context: Context): SettingsClient = object : SettingsClient {
            override fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> =
                if (LocationManagerCompat.isLocationEnabled(context.getSystemService(LocationManager::class.java)!!)) {
                    Tasks.forResult(LocationSettingsResponse(LocationSettingsResult(Status.RESULT_SUCCESS, null)))
                } else {
                    // SETTINGS_CHANGE_UNAVAILABLE means the settings are unmet and cannot be
                    // resolved, so a plain ApiException is returned with no resolution for the
                    // caller to start.
                    Tasks.forException(ApiException(Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)))
                }

            override fun isGoogleLocationAccuracyEnabled(): Task<Boolean> = Tasks.forResult(true)

            override fun getApiKey(): ApiKey<Api.ApiOptions.NoOptions> = throw UnsupportedOperationException()
        }
    }
}

/** The device's position: the fix the run sets, handed to every fused-location request while it stands. */
object HostLocation {
    /**
     * Maps each callback to the looper its results are posted on. Registering the same callback
     * again only replaces its looper and does not add a second entry.
     */
    private val callbacks = mutableMapOf<LocationCallback, Looper>()

    var fix: Location? = null
        set(value) {
            field = value
            // Every assignment, including null, runs deliver for each registered callback; deliver
            // returns early when there is no fix, so clearing it sends nothing.
            callbacks.forEach { (callback, looper) -> deliver(callback, looper) }
        }

    fun set(latitude: Double, longitude: Double) {
        fix = Location("fused").apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 5f
            time = System.currentTimeMillis()
        }
    }

    private fun deliver(callback: LocationCallback, looper: Looper) {
        val location = fix ?: return
        // Membership is checked when the post runs rather than when it is made, so a callback
        // removed in between receives nothing.
        Handler(looper).post { if (callback in callbacks) callback.onLocationResult(LocationResult.create(listOf(location))) }
    }

    /**
     * Only the method names in the when are answered; any other call on the client throws
     * UnsupportedOperationException naming the method.
     */
    val client: FusedLocationProviderClient = java.lang.reflect.Proxy.newProxyInstance(
        FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java),
    ) { _, method, args ->
        when (method.name) {
            "requestLocationUpdates" -> {
                val callback = args[1] as LocationCallback
                // A null looper argument falls back to the main looper, so results are then
                // handled on the main thread.
                val looper = args[2] as? Looper ?: Looper.getMainLooper()
                callbacks[callback] = looper
                deliver(callback, looper)
                Tasks.forResult(null)
            }
            "removeLocationUpdates" -> Tasks.forResult(callbacks.remove(args[0]).let { null })
            "getLastLocation", "getCurrentLocation" -> Tasks.forResult(fix)
            else -> throw UnsupportedOperationException("host location: ${method.name}")
        }
    } as FusedLocationProviderClient
}
