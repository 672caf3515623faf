package app.permission

import z6.c_2
import z6.d_2

/**
 * Only foreverDenied and denied are public; the other two stay private.
 */
class PermissionDeniedException(private val permissionResult: c_2): Exception() {
    private val accepted: List<String> = permissionResult.a()
    val foreverDenied: List<String> = permissionResult.c()
    val denied: List<String> = permissionResult.b()
    private val runtimePermission: d_2 = permissionResult.d()
}
