package app.permissions2

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import io.reactivex.rxjava3.core.Single

/**
 * Succeeds when the device's location settings satisfy the request; fails with the ApiException
 * that says how to resolve them otherwise.
 */
internal class DefaultLocationSettingsChecker(
    private val settingsClient: SettingsClient,
    private val locationRequest: LocationRequest,
) : LocationSettingsChecker {

    override fun checkSettings(activity: FragmentActivity): Single<Unit> = Single.create { emitter ->
        settingsClient
            .checkLocationSettings(LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build())
            .addOnSuccessListener { emitter.onSuccess(Unit) }
            .addOnFailureListener { emitter.tryOnError(it) }
    }
}
