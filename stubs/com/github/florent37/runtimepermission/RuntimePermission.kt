// Stand-in for florent37 RuntimePermission (com.github.florent37:runtime-permission), not served by Maven Central: answers from the permissions the app holds.
package com.github.florent37.runtimepermission

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.github.florent37.runtimepermission.callbacks.ResponseCallback

class RuntimePermission private constructor(private val activity: FragmentActivity) {

    private val permissions = mutableListOf<String>()
    private val responseCallbacks = mutableListOf<ResponseCallback>()

    fun request(permissions: List<String>): RuntimePermission {
        this.permissions.addAll(permissions)
        return this
    }

    fun onResponse(callback: ResponseCallback): RuntimePermission {
        responseCallbacks.add(callback)
        return this
    }

    fun ask() {
        val (accepted, denied) = permissions.partition {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
        // Never shows the system dialog, unlike the library: a permission that was never asked for
        // has no rationale to show either, so it lands in foreverDenied.
        val foreverDenied = denied.filterNot { activity.shouldShowRequestPermissionRationale(it) }
        val result = PermissionResult(this, accepted, denied - foreverDenied.toSet(), foreverDenied)
        responseCallbacks.forEach { it.onResponse(result) }
    }

    companion object {
        @JvmStatic
        fun askPermission(activity: FragmentActivity): RuntimePermission = RuntimePermission(activity)
    }
}
