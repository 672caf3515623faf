package extensions

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The sheet starts collapsed and can't be hidden.
 */
fun BottomSheetBehavior<*>.setUpDefaults() {
    isHideable = false
    state = BottomSheetBehavior.STATE_COLLAPSED
}

/**
 * Touches on the sheet stay on the sheet instead of reaching the map below.
 */
fun View.setUpBottomSheet() {
    isClickable = true
}
