/*
 * Sets a map's bottom padding from a bottom sheet's position; the top, left and right padding stay
 * zero.
 */
package app.di3

import com.google.android.gms.maps.GoogleMap as MapController
import kotlin.math.roundToInt

object MapPaddingUtils {

    fun updateMapPadding(map: MapController, sheetHeight: Int, peekHeight: Int, slideOffset: Float) {
        applyMapPadding(map, sheetHeight, peekHeight, slideOffset)
    }

    private fun applyMapPadding(map: MapController, sheetHeight: Int, peekHeight: Int, slideOffset: Float) {
        // With sheet 800, peek 200 and offset 0.5 the padding is 0.5·600+200=500. A negative
        // offset is clamped up to the peek height.
        map.setPadding(
            0,
            0,
            0,
            maxOf((slideOffset * (sheetHeight - peekHeight) + peekHeight).roundToInt(), peekHeight)
        )
    }
}
