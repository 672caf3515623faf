/*
 * Calls onReady after the MapView has been laid out and its GoogleMap has arrived, in whichever
 * order these happen. Lifecycle events are forwarded to the MapView.
 */
package com.dormeria.ui.utils

import android.view.ViewTreeObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.GoogleMap

internal class MapViewCallbacks(private val mapView: MapView, private val onReady: (googleMap: GoogleMap) -> Unit) :
    LifecycleObserver {
    private var mapReady = false
    private var googleMap: GoogleMap? = null

    /**
     * Both conditions are checked, so whichever of markReady and setGoogleMap runs second is the
     * one that calls onReady.
     */
    private fun notifyIfReady() {
        if (!mapReady) return
        val map = googleMap ?: return
        onReady(map)
    }

    private fun markReady() {
        mapReady = true
        notifyIfReady()
    }

    private fun setGoogleMap(map: GoogleMap) {
        googleMap = map
        notifyIfReady()
    }

    fun initialize() {
        if (mapView.isLaidOut) {
            markReady()
        } else {
            val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself on the first layout pass, so markReady runs only
                    // once.
                    mapView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    markReady()
                }
            }
            mapView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }

        mapView.getMapAsync { map ->
            setGoogleMap(map)
        }
    }

    /**
     * Each handler passes its lifecycle event to the MapView. onCreate is not among them because
     * setupMapView calls it directly.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        mapView.onDestroy()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        mapView.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        mapView.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        mapView.onStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        mapView.onStop()
    }
}
