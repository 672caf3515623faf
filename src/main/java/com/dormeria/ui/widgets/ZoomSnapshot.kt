package com.dormeria.ui.widgets

import com.google.android.gms.maps.model.LatLng

/**
 * Camera zoom and target and the distance between the two pointers when a pinch began.
 */
internal data class ZoomSnapshot(
    val zoom: Float,
    val center: LatLng,
    val distance: Float,
)
