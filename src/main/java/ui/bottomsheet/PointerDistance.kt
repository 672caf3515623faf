/*
 * Returns the Euclidean distance between the first two pointers of a touch event, or 0 when fewer
 * than two are down.
 */
package ui.bottomsheet

import android.view.MotionEvent
import kotlin.math.sqrt

internal fun MotionEvent.distance(): Float {
    return computeDistance(this)
}

private fun computeDistance(event: MotionEvent): Float {
    if (event.pointerCount < 2) return 0f
    val deltaX = event.getX(0) - event.getX(1)
    val deltaY = event.getY(0) - event.getY(1)
    return sqrt(deltaX * deltaX + deltaY * deltaY)
}
