/*
 * Keeps the ride map's camera framed on the latest scene while a bottom sheet covers part of the
 * map. setMapUpdate stores the scene and animates to it at once. setSheetOffset turns the sheet
 * offset into bottom padding, and re-applies the stored scene only when that padding changes, so
 * the framing fits the new visible area.
 */
package com.dormeria.ui.screens.ride.status

import android.content.res.Resources
import com.dormeria.ui.utils.animateToBounds
import com.dormeria.ui.utils.animateToPosition
import com.google.android.gms.maps.GoogleMap
import app.bootstrap.IntegerResIds
import scene.PointScene
import scene.RouteScene
import scene.Scene
import map.MapZoom

internal class RideMapController(
    private val googleMap: GoogleMap,
    resources: Resources
) {

    private val topPadding = resources.getDimensionPixelSize(IntegerResIds.mapTopPadding)
    private val basePadding = resources.getDimensionPixelSize(IntegerResIds.mapBottomPadding)
    private var mapUpdate: Scene? = null

    private var lastBottomPadding = 0

    fun setMapUpdate(mapUpdate: Scene) {
        this.mapUpdate = mapUpdate
        applyMapUpdate(mapUpdate)
    }

    private fun applyMapUpdate(mapUpdate: Scene) {
        when (mapUpdate) {
            is RouteScene -> googleMap.animateToBounds(mapUpdate.bounds)
            is PointScene -> googleMap.animateToPosition(
                mapUpdate.position,
                MapZoom.focusMax
            )
        }
    }

    fun setSheetOffset(offset: Int) {
        val bottomPadding = basePadding + offset

        // Repeated offsets are skipped: two calls with offset 40 both give basePadding + 40, and
        // only the first one pads the map and animates it again.
        if (bottomPadding != lastBottomPadding) {
            lastBottomPadding = bottomPadding
            googleMap.setPadding(0, topPadding, 0, bottomPadding)
            mapUpdate?.let(::applyMapUpdate)
        }
    }

    fun update(mapUpdate: Scene) = setMapUpdate(mapUpdate)
    fun setBottomPadding(offset: Int) = setSheetOffset(offset)
}
