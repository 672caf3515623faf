/*
 * Turns the callback-based RuntimePermission request into a suspending call on a FragmentActivity:
 * it asks for the given permissions and suspends until the library reports a response. An accepted
 * result is returned, and any other result is thrown as PermissionDeniedException carrying that
 * result.
 */
package app.permissions

import androidx.fragment.app.FragmentActivity
import app.permission.PermissionDeniedException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import com.github.florent37.runtimepermission.PermissionResult
import com.github.florent37.runtimepermission.RuntimePermission
import com.github.florent37.runtimepermission.callbacks.ResponseCallback

suspend fun FragmentActivity.requestPermissions(
    permissions: Array<out String>,
): PermissionResult = suspendCoroutine { continuation ->
    // The listener may be called more than once; only the first result resumes.
    var resumed = false
    RuntimePermission.askPermission(this)
        .request(permissions.toList())
        .onResponse(object : ResponseCallback {
            override fun onResponse(result: PermissionResult) {
                // Resuming a continuation twice throws IllegalStateException, so this flag guards
                // the resume.
                if (!resumed) {
                    resumed = true
                    if (result.isAccepted) continuation.resume(result)
                    else continuation.resumeWithException(PermissionDeniedException(result))
                }
            }
        }).ask()
}
