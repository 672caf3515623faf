/*
 * Extensions for the map screen create hidden markers and a dotted track polyline, animate a
 * polyline growing along a route, and place markers once they exist. They also refresh cluster
 * items and decide whether the camera differs from a requested viewport. Markers start invisible
 * at (0, 0) and show only once a position is set, for example through setMarkerLocation.
 */
package app.map2

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.map.Coordinate
import app.map.poi.PointOfInterestClusterItem
import app.ride.state.toGeoPoint
import app.ride.state.toLatLng
import app.util.DrawableCache
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.collections.MarkerManager
import com.google.maps.android.collections.PolylineManager
import com.google.maps.android.data.geojson.GeoJsonLayer
import design.Colors
import icons.Icons as MarkerColors
import util.TimeRangeFormatter
import app.map.MapViewport
import kotlin.math.roundToInt

/**
 * Pixel offsets converted from dp. The top offset also sets the gap length in the track polyline's
 * dot pattern.
 */
private val markerTopOffset = TimeRangeFormatter.dpToPx(6)

private val markerBottomOffset = TimeRangeFormatter.dpToPx(-16)

internal fun getMarkerTopOffset() = markerTopOffset

internal fun getMarkerBottomOffset() = markerBottomOffset

// Helpers for GoogleMap markers, polylines and their animation.
internal fun MarkerManager.Collection.addIconMarker(
    context: Context,
    @DrawableRes drawableRes: Int
): Marker {
    // When DrawableCache gives no descriptor for the resource, the default pin is used instead.
    // The anchor (0.5, 1) puts the icon's bottom centre on the position.
    return addMarker2 {
        val iconResource = DrawableCache(context).getBitmapDescriptor(drawableRes)
            ?: BitmapDescriptorFactory.defaultMarker()
        icon(iconResource)
        anchor(0.5f, 1f)
    }
}

// Markers start hidden at (0, 0) until they get a real position.
private fun MarkerManager.Collection.addMarker2(fn: MarkerOptions.() -> Unit): Marker {
    val options = MarkerOptions()
        .position(LatLng(0.0, 0.0))
        .visible(false)
    options.fn()
    return addMarker(options)
}

internal fun PolylineManager.Collection.addTrackPolyline(context: Context): Polyline {
    return addPolyline(
        PolylineOptions()
            .pattern(listOf(Dot(), Gap(markerTopOffset)))
            .visible(false)
            .geodesic(true)
            .color(
                ResourcesCompat.getColor(
                    context.resources,
                    Colors.polylineColor,
                    null
                )
            )
    )
}

internal fun MarkerManager.Collection.addDotMarker(): Marker {
    return addMarker2 {
        icon(BitmapDescriptorFactory.fromResource(MarkerColors.dotHue))
        anchor(0.5f, 0.5f)
    }
}

internal fun Polyline.startLineAnimation(
    coordinates: List<Coordinate>,
    duration: Long,
    startDelay: Long,
    millisPerPixel: Double
): Animator {
    val polyline = this
    // Worked example: duration 1000 and millisPerPixel 2 give 500.0, which rounds to 500. With 4
    // coordinates, stepCount is 500 / 5 = 100, so each of the 3 segments gets 100 points, 300 in
    // all.
    val stepCountNumber = duration / millisPerPixel
    val stepCount = stepCountNumber.roundToInt() / (coordinates.size + 1)
    val points = coordinates.foldIndexed(mutableListOf<LatLng>()) { index, list, coordinate ->
        // Interpolate towards the next point; the last point has none.
        if (index != coordinates.lastIndex) {
            list.addAll(
                interpolatePoints(
                    coordinate,
                    coordinates[index + 1],
                    stepCount
                )
            )
        }
        list
    }
    // The animated value runs from 0 to stepCount and is scaled to a prefix of points. With 300
    // points and stepCount 100, the value 50 shows the first 150 points, and the value stepCount
    // shows the whole list.
    val lineAnimator = ValueAnimator.ofInt(0, stepCount).apply {
        this.duration = duration
        this.startDelay = startDelay
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener { a ->
            val v = a.animatedValue as Int
            polyline.points = points.subList(
                fromIndex = 0,
                toIndex = v * points.size / stepCount
            )
        }
    }
    polyline.points = emptyList()
    lineAnimator.start()
    return lineAnimator
}

internal fun View.animateViewTo(yPosition: Float) {
    val view = this
    // No new 80 ms animation is started when the view is already at the target offset.
    if (view.translationY == yPosition) return
    view
        .animate()
        .translationY(yPosition)
        .setDuration(80)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .start()
}

internal fun GeoJsonLayer.stylePolylineOf(context: Context) {
    val layer = this
    layer.defaultLineStringStyle.apply {
        zIndex = 0f
        color = (
            ContextCompat.getColor(
                context,
                Colors.polylineStyleColor
            )
        )
    }
}

/**
 * Returns total evenly spaced points from start to end inclusive, dividing each delta by total -
 * 1. For example, total 3 from latitude 0 to 10 gives latitudes 0, 5 and 10. Longitude is stepped
 * the same way through gapStep.
 */
private fun interpolatePoints(start: Coordinate, end: Coordinate, total: Int): List<LatLng> {
    val latDelta = end.latitude - start.latitude
    val gapDelta = end.longitude - start.longitude
    val latStep = latDelta / (total - 1)
    val gapStep = gapDelta / (total - 1)
    return List(total) { i ->
        LatLng(
            start.latitude + latStep * i,
            start.longitude + gapStep * i
        )
    }
}

internal fun PendingValue<Marker>.setMarkerLocation(
    coordinate: Coordinate?
) {
    // Runs now if the marker exists, otherwise once it is set. A null coordinate hides the marker
    // and leaves its old position.
    this.whenAvailable { marker ->
        if (coordinate != null) {
            marker.position = coordinate.toLatLng()
            marker.isVisible = true
        } else {
            marker.isVisible = false
        }
    }
}

internal fun ClusterManager<PointOfInterestClusterItem>.replaceItems(
    items: List<PointOfInterestClusterItem>
) {
    // Both branches clear the items first. cluster() then reclusters, so an empty list removes
    // every item from the map.
    if (items.isNotEmpty()) {
        clearItems()
        addItems(items)
    } else {
        clearItems()
    }
    cluster()
}

/**
 * Returns true when the camera's zoom or target differs from a Center viewport, using exact
 * equality after converting the target with toGeoPoint. A Bounds viewport always counts as
 * changed.
 */
internal fun hasCameraChanged(cameraPosition: CameraPosition, mapViewport: MapViewport) : Boolean {
    val mapZoom = cameraPosition.zoom
    val mapCoordinate = cameraPosition.target.toGeoPoint()
    return when (mapViewport) {
        is MapViewport.Center -> {
            val zoomChanged = mapZoom != mapViewport.zoom
            val positionChanged = mapViewport.coordinate != mapCoordinate
            zoomChanged || positionChanged
        }
        is MapViewport.Bounds -> {
            true
        }
    }
}
