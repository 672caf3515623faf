package host

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.ApiKey
import com.google.android.gms.common.api.Api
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
 * The device's Play services for the location-settings check (Robolectric has none): the settings are
 * satisfied while the device's location is on. Use with `@Config(shadows = [ShadowLocationServices::class])`.
 */
@Implements(LocationServices::class)
class ShadowLocationServices {
    companion object {
        @JvmStatic
        @Implementation
        fun getSettingsClient(context: Context): SettingsClient = object : SettingsClient {
            override fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> =
                if (LocationManagerCompat.isLocationEnabled(context.getSystemService(LocationManager::class.java)!!)) {
                    Tasks.forResult(LocationSettingsResponse(LocationSettingsResult(Status.RESULT_SUCCESS, null)))
                } else {
                    Tasks.forException(ApiException(Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)))
                }

            override fun isGoogleLocationAccuracyEnabled(): Task<Boolean> = Tasks.forResult(true)

            override fun getApiKey(): ApiKey<Api.ApiOptions.NoOptions> = throw UnsupportedOperationException()
        }
    }
}
