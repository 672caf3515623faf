package app.permissions

import androidx.fragment.app.FragmentActivity as s_2
import app.permission.PermissionDeniedException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import runtimepermission.PermissionResult
import runtimepermission.RuntimePermission
import runtimepermission.listener.PermissionListener

/**
 * Suspends until the first listener result. Only a granted result is returned; a denial is thrown
 * as PermissionDeniedException carrying the result, so callers must catch it to react to refusal.
 */
suspend fun s_2.requestPermissions(
    permissions: Array<out String>,
): PermissionResult = suspendCoroutine { continuation ->
    // The listener may be called more than once; only the first result resumes.
    var resumed = false
    RuntimePermission.get(this)
        .request(permissions.toList())
        .listener(object : PermissionListener {
            override fun onResult(result: PermissionResult) {
                if (!resumed) {
                    resumed = true
                    if (result.isGranted) continuation.resume(result)
                    else continuation.resumeWithException(PermissionDeniedException(result))
                }
            }
        }).ask()
}
