package app.permission

import com.github.florent37.runtimepermission.PermissionResult as c_2
import com.github.florent37.runtimepermission.RuntimePermission as d_2

/**
 * Only foreverDenied and denied are public; the other two stay private.
 */
class PermissionDeniedException(private val permissionResult: c_2): Exception() {
    private val accepted: List<String> = permissionResult.accepted
    val foreverDenied: List<String> = permissionResult.foreverDenied
    val denied: List<String> = permissionResult.denied
    private val runtimePermission: d_2 = permissionResult.runtimePermission
}
