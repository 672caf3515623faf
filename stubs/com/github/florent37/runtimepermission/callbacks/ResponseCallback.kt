// Stand-in for florent37 RuntimePermission (com.github.florent37:runtime-permission), not served by Maven Central: the response listener.
package com.github.florent37.runtimepermission.callbacks

import com.github.florent37.runtimepermission.PermissionResult

interface ResponseCallback {
    fun onResponse(result: PermissionResult)
}
