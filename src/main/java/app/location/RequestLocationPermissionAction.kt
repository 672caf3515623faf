/*
 * Asks the activity for coarse and fine location, turns the outcome into a RationaleResult and
 * mirrors granted-or-not into a shared state flow. makeRequest does the suspending request and
 * sorts refusals; requestPermission records the boolean before returning the result.
 */
package app.location

import android.Manifest
import androidx.fragment.app.FragmentActivity
import app.permission.PermissionDeniedException
import app.permissions.requestPermissions
import app.location.RationalePermissionRequester.RationaleResult
import kotlinx.coroutines.flow.MutableStateFlow

class RequestLocationPermissionAction(private val flow: MutableStateFlow<Boolean>) :
    RationalePermissionRequester {
    override suspend fun requestPermission(activity: FragmentActivity): RationaleResult {
        val result = makeRequest(activity)
        val isGranted = when (result) {
            RationaleResult.Granted -> true
            is RationaleResult.DeniedResult -> false
        }
        // Written before returning so observers of the flow see the new state as soon as the
        // request finishes.
        flow.value = isGranted
        return result
    }

    private suspend fun makeRequest(activity: FragmentActivity): RationaleResult {
        val permissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        return try {
            activity.requestPermissions(permissions)
            RationaleResult.Granted
        } catch (e: PermissionDeniedException) {
            // Forever-denied is checked first, so coarse location listed in both sets yields
            // Forever rather than ShowRationale.
            when {
                e.foreverDenied.contains(Manifest.permission.ACCESS_COARSE_LOCATION) -> RationaleResult.DeniedResult.Forever
                e.denied.contains(Manifest.permission.ACCESS_COARSE_LOCATION) -> RationaleResult.DeniedResult.ShowRationale
                // Only other permissions were refused; coarse location counts as granted
                else -> RationaleResult.Granted
            }
        }
    }
}
