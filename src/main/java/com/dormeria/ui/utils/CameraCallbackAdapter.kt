/*
 * Runs one callback when a camera animation finishes or is cancelled.
 */
package com.dormeria.ui.utils

import com.google.android.gms.maps.GoogleMap

class CameraCallbackAdapter(private val callback: () -> Unit) : GoogleMap.CancelableCallback {
    override fun onCancel() {
        callback()
    }

    override fun onFinish() {
        callback()
    }
}
