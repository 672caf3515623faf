/*
 * Exception that wraps a runtime permission result and keeps its accepted, forever-denied and
 * denied permission lists; only the forever-denied and denied lists are public.
 */
package app.permission

import com.github.florent37.runtimepermission.PermissionResult
import com.github.florent37.runtimepermission.RuntimePermission

class PermissionDeniedException(private val permissionResult: PermissionResult): Exception() {
    private val accepted: List<String> = permissionResult.accepted
    val foreverDenied: List<String> = permissionResult.foreverDenied
    val denied: List<String> = permissionResult.denied
    private val runtimePermission: RuntimePermission = permissionResult.runtimePermission
}
