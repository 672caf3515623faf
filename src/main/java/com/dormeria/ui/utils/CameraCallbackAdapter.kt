package com.dormeria.ui.utils

import l8.c_2

/**
 * Both overrides run the same callback, so the caller cannot tell which one fired.
 */
class CameraCallbackAdapter(private val callback: () -> Unit) : c_2.a_2 {
    override fun a() {
        callback()
    }

    override fun b() {
        callback()
    }
}
