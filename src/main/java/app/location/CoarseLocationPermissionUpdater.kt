/*
 * Re-checks the coarse location permission on each invoke and publishes the result into a shared
 * state flow that other components observe.
 */
package app.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.MutableStateFlow

class CoarseLocationPermissionUpdater(
    private val context: Context,
    private val flow: MutableStateFlow<Boolean>
) : VoidAction {
    override fun invoke() {
        val result = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // Any result other than granted, including denied, becomes false.
        flow.value = result == PackageManager.PERMISSION_GRANTED
    }
}
