package com.dormeria.ui.utils

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.n_2
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import l8.b_2
import l8.c_2
import n8.i_2
import styles.MapStyleRes
import map.MapZoom

/**
 * The range is inclusive at both ends.
 */
private val zoomRange = MapZoom.focusMin.level..MapZoom.focusMax.level

fun c_2.animateToPosition(
    position: LatLng,
    zoom: MapZoom? = null,
    callback: (() -> Unit)? = null
) {
    // An explicit zoom wins. Otherwise e().b is kept if it lies in zoomRange, and MapZoom.standard
    // is used when it does not.
    val mapZoom = when {
        zoom != null -> zoom.level
        e().b in zoomRange -> e().b
        else -> MapZoom.standard.level
    }
    // The callback is wrapped only when given. A null callback passes through as null.
    this.d(b_2.c(position, mapZoom), 250, callback?.let(::CameraCallbackAdapter))
}

fun c_2.animateToBounds(
    bounds: LatLngBounds,
    callback: (() -> Unit)? = null
) {
    this.d(b_2.b(bounds, 120), 250, callback?.let(::CameraCallbackAdapter))
}

fun c_2.configureMapUi(context: Context, zoomControlsEnabled: Boolean = true) {
    this.i().a(zoomControlsEnabled)
    this.i().c(false)
    this.i().b(false)
    this.i().d(false)
    this.i().g(false)
    this.i().f(false)
    this.k(false)
    this.n(MapZoom.limit.level)
    this.m(i_2.A(context, MapStyleRes.mapStyle))
}

fun MapView.setupMapView(
    savedInstanceState: Bundle?,
    lifecycle: n_2,
    onReady: (googleMap: c_2) -> Unit
) {
    this.b(savedInstanceState)
    // Creates a new MapViewCallbacks on every call, so call this once per view to avoid duplicate
    // onReady calls.
    MapViewCallbacks(this, onReady).apply { lifecycle.a(this) }.initialize()
}
