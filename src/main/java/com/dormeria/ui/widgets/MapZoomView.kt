/*
 * Replaces the map's own pinch zoom with a damped one. setMap turns off the map's zoom gestures,
 * and this layout watches moves with two or more pointers over its children. On the first such
 * move it records a ZoomSnapshot of zoom, camera target and pointer distance, and intercepts the
 * stream. onTouchEvent then scales the snapshot zoom by the change in pointer distance around the
 * snapshot center. State is cleared on ACTION_UP or ACTION_CANCEL.
 */
package com.dormeria.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.dormeria.ui.bottomsheet.distance
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import kotlin.ranges.coerceAtLeast

class MapZoomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var ignoreGesture = false
    private var snapshot: ZoomSnapshot? = null
    private var map: GoogleMap? = null

    /**
     * Switching this from true marks the gesture in progress as ignored, so zooming resumes only
     * with the next gesture.
     */
    var disableZoom: Boolean = false
        set(value) {
            if (field) ignoreGesture = true
            field = value
        }

    private fun createSnapshot(event: MotionEvent, map: GoogleMap): ZoomSnapshot {
        check(event.pointerCount > 1) {
            "Snapshot can only be created for two pointers"
        }
        val zoom = map.cameraPosition.zoom
        val center = map.cameraPosition.target
        val distance = event.distance()

        return ZoomSnapshot(
            zoom = zoom,
            center = center,
            distance = distance
        )
    }

    private fun resetGestureState() {
        ignoreGesture = false
        snapshot = null
    }

    fun bindMap(map: GoogleMap) = setMap(map)

    fun setMap(map: GoogleMap) {
        this.map = map
        map.uiSettings.setZoomGesturesEnabled(false)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> resetGestureState()
            else -> {
                if (!ignoreGesture && !disableZoom) {
                    val map = this.map

                    // Without a map, the rest of the gesture is ignored until it ends.
                    if (map == null) {
                        ignoreGesture = true
                    } else if (ev.action == MotionEvent.ACTION_MOVE) {
                        if (snapshot == null && ev.pointerCount > 1) {
                            snapshot = createSnapshot(ev, map)
                            // Returning true sends this and all later events of the gesture to
                            // onTouchEvent instead of the children.
                            return true
                        }
                    }
                }
            }
        }

        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                resetGestureState()
                return true
            }
            else -> {
                if (!ignoreGesture && !disableZoom) {
                    val map = this.map ?: return false

                    if (event.action == MotionEvent.ACTION_MOVE) {
                        when {
                            event.pointerCount == 1 -> {
                                // Dropping to one pointer clears the baseline, so the next
                                // two-pointer move starts from the current zoom and spacing.
                                snapshot = null
                            }
                            event.pointerCount > 1 -> {
                                val snapshot = this.snapshot ?: createSnapshot(event, map)
                                this.snapshot = snapshot

                                val newDistance = event.distance()

                                // A zero distance would divide by zero below.
                                if (newDistance > 0f) {
                                    // relative change of the pointer distance, damped to slow down zooming
                                    val zoomChangeFactor = (1f - (snapshot.distance / newDistance)) * 0.35f

                                    // Example: snapshot zoom 10 with spacing 100 growing to 200
                                    // gives a factor of (1 - 0.5) * 0.35 = 0.175 and zoom 11.75.
                                    // Spacing 50 gives -0.35 and zoom 6.5. Both results are then
                                    // clamped to the map's zoom range.
                                    val zoom = (
                                        (snapshot.zoom * (1f + zoomChangeFactor)).coerceAtMost(map.maxZoomLevel)
                                        ).coerceAtLeast(map.minZoomLevel)
                                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(snapshot.center, zoom))
                                }
                            }
                        }
                    }

                    // Consuming every event while zoom is active keeps the rest of the stream
                    // coming here.
                    return true
                }
            }
        }

        return false
    }
}
