/*
 * Google Map helpers for camera moves, shared UI setup and MapView wiring. Both camera helpers
 * animate over 250 ms and wrap an optional callback in CameraCallbackAdapter, so it runs on finish
 * or cancel. setupMapView forwards onCreate itself and leaves the other lifecycle events and ready
 * handling to MapViewCallbacks.
 */
package com.dormeria.ui.utils

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions
import styles.MapStyleRes
import map.MapZoom

/**
 * Zoom levels from MapZoom.focusMin to focusMax, both ends included.
 */
private val zoomRange = MapZoom.focusMin.level..MapZoom.focusMax.level

fun GoogleMap.animateToPosition(
    position: LatLng,
    zoom: MapZoom? = null,
    callback: (() -> Unit)? = null
) {
    // An explicit zoom wins. Otherwise getCameraPosition().zoom is kept if it lies in zoomRange, and MapZoom.standard
    // is used when it does not.
    val mapZoom = when {
        zoom != null -> zoom.level
        cameraPosition.zoom in zoomRange -> cameraPosition.zoom
        else -> MapZoom.standard.level
    }
    this.animateCamera(CameraUpdateFactory.newLatLngZoom(position, mapZoom), 250, callback?.let(::CameraCallbackAdapter))
}

fun GoogleMap.animateToBounds(
    bounds: LatLngBounds,
    callback: (() -> Unit)? = null
) {
    // Fits the bounds with 120 pixels of padding on every side of the visible area.
    this.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 120), 250, callback?.let(::CameraCallbackAdapter))
}

fun GoogleMap.configureMapUi(context: Context, zoomControlsEnabled: Boolean = true) {
    this.uiSettings.setZoomControlsEnabled(zoomControlsEnabled)
    this.uiSettings.setMapToolbarEnabled(false)
    this.uiSettings.setCompassEnabled(false)
    this.uiSettings.setMyLocationButtonEnabled(false)
    this.uiSettings.setTiltGesturesEnabled(false)
    this.uiSettings.setRotateGesturesEnabled(false)
    this.isIndoorEnabled = false
    this.setMinZoomPreference(MapZoom.limit.level)
    this.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, MapStyleRes.mapStyle))
}

fun MapView.setupMapView(
    savedInstanceState: Bundle?,
    lifecycle: Lifecycle,
    onReady: (googleMap: GoogleMap) -> Unit
) {
    // The MapView needs onCreate before getMapAsync and the later lifecycle calls, so it is called
    // here before the observer is attached.
    this.onCreate(savedInstanceState)
    MapViewCallbacks(this, onReady).apply { lifecycle.addObserver(this) }.initialize()
}

fun MapView.loadMap(savedInstanceState: Bundle?, lifecycle: Lifecycle, onReady: (googleMap: GoogleMap) -> Unit) = setupMapView(savedInstanceState, lifecycle, onReady)

fun GoogleMap.applyDefaultStyle(context: Context, zoomControlsEnabled: Boolean = true) = configureMapUi(context, zoomControlsEnabled)
