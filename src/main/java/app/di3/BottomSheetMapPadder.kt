/*
 * Moves the map's bottom padding and a set of views along with a bottom sheet while that sheet is
 * being dragged or is settling. The sheet's behavior is looked up on the first slide and cached.
 * Each slide in motion hands the sizes to MapPaddingUtils and then offsets every view.
 */
package app.di3

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.gms.maps.GoogleMap as MapController

public class BottomSheetMapPadder(
    private val map: MapController,
    private vararg val views: View,
) : BottomSheetBehavior.BottomSheetCallback() {

    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    override fun onStateChanged(bottomSheet: View, newState: Int) = Unit

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        if (bottomSheetBehavior == null) {
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        }
        val behavior = bottomSheetBehavior ?: return
        val state = behavior.state
        // Only follow the sheet while it is moving.
        if (state == BottomSheetBehavior.STATE_DRAGGING || state == BottomSheetBehavior.STATE_SETTLING) {
            MapPaddingUtils.updateMapPadding(
                map,
                bottomSheet.height,
                behavior.peekHeight,
                slideOffset,
            )
            views.forEach {
                // Views sit lower the further the sheet is from expanded. With height 800, peek
                // 200 and offset 0.5 they move down 300; at offset 1 they move 0, and at 0 they
                // move 600.
                it.translationY =
                    (bottomSheet.height - behavior.peekHeight) * (1 - slideOffset)
            }
        }
    }
}
