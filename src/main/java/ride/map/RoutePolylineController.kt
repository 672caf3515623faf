/*
 * Draws route lines on a map and animates them growing along their points. Five polylines are
 * added hidden at construction, all in the route color; the public setters show or hide one and
 * restart its animation. One animator per polyline is tracked in a map, so a new animation cancels
 * the one still running.
 */
package ride.map

import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.LinearInterpolator
import androidx.core.content.res.ResourcesCompat
import design.Colors
import com.google.android.gms.maps.model.LatLng
import com.dormeria.lib.api.models.ApiTrack
import com.google.maps.android.PolyUtil
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

class RoutePolylineController(
    private val map: GoogleMap,
    private val context: Context,
) {
    private val routeColor = ResourcesCompat.getColor(
        context.resources,
        Colors.polyline,
        null,
    )

    private val runningAnimators = mutableMapOf<Polyline, ValueAnimator>()

    /**
     * Over 1.5 s linearly, each frame shows the first value*size/100 points with integer division;
     * with 7 points, value 50 shows 3 points and value 100 shows all 7.
     */
    private fun animatePolyline(polyline: Polyline, points: List<LatLng>) {
        runningAnimators.remove(polyline)?.cancel()
        val valueAnimator = ValueAnimator.ofInt(0, 100).apply {
            duration = 1500
            interpolator = LinearInterpolator()
        }
        valueAnimator.addUpdateListener { polylineValueAnimator ->
            polyline.points = (
                points.subList(
                    0,
                    (polylineValueAnimator.animatedValue as Int) * points.size / 100
                )
            )
        }
        runningAnimators[polyline] = valueAnimator
        valueAnimator.start()
    }

    private val originPolyline = createEncodedPolyline("")

    private val destinationPolyline = createEncodedPolyline("")

    private val previewPolyline = createEncodedPolyline("")

    private val vehiclePolyline = addPolyline(emptyList())

    /**
     * Starts with two identical points until showRoute supplies real ends.
     */
    private val routePolyline = createPolyline(LatLng(50.22, 11.22), LatLng(50.22, 11.22))

    private fun createPolyline(from: LatLng, to: LatLng) = addPolyline(listOf(from, to))

    /**
     * Dotted lines: a dot followed by a 10 pixel gap, repeated.
     */
    private fun createEncodedPolyline(encoded: String) = addPolyline(
        points = PolyUtil.decode(encoded)!!,
        styles = listOf(Dot(), Gap(10F)),
    )

    /**
     * Every line starts hidden; a null pattern leaves the default solid stroke.
     */
    private fun addPolyline(
        points: List<LatLng>,
        styles: List<PatternItem>? = null,
    ) = map.addPolyline(
        PolylineOptions()
            .addAll(points)
            .pattern(styles)
            .visible(false)
            .color(routeColor)
    )

    fun showRoute(from: LatLng, to: LatLng) {
        routePolyline.isVisible = true
        // With two points, the line is empty for the first half of the animation, holds a single
        // point until the end, and shows the segment only at value 100.
        animatePolyline(routePolyline, listOf(from, to))
    }

    private fun Polyline.updateForTrack(track: ApiTrack?) {
        // A null track hides the line without touching its points or any running animator.
        isVisible = track != null
        if (track != null) {
            animatePolyline(this, track.points)
        }
    }

    fun setPolylineColor(color: Int) {
        // Takes a color resource id, resolved here, and applies it only to the vehicle line.
        vehiclePolyline.color = (ResourcesCompat.getColor(context.resources, color, null))
    }

    @Suppress("unused")
    fun setVehicleTrack(track: ApiTrack?) {
        vehiclePolyline.updateForTrack(track)
    }

    @Suppress("unused")
    fun setDestinationTrack(track: ApiTrack?) {
        destinationPolyline.updateForTrack(track)
    }

    @Suppress("unused")
    fun setOriginTrack(track: ApiTrack?) {
        originPolyline.updateForTrack(track)
    }

    /**
     * Aliases that forward to the methods above under other names.
     */
    fun showWalkingLine(from: LatLng, to: LatLng) = showRoute(from, to)
    fun setDrivingTrack(track: ApiTrack?) = setVehicleTrack(track)
    fun setPickupWalkingTrack(track: ApiTrack?) = setOriginTrack(track)
    fun setDropoffWalkingTrack(track: ApiTrack?) = setDestinationTrack(track)

    companion object {
        const val POLYLINE_Z_INDEX = 8
    }
}
