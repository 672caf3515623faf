package app.ui.insets

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window

/**
 * Allow the app content to be drawn over the system bars. This will keep the bars visible.
 */
fun Activity.enableEdgeToEdge() {
    enableEdgeToEdgeFlags(window)
}

/**
 * Allow the app content to be drawn over the system bars. This will keep the bars visible.
 */
fun Dialog.enableEdgeToEdge() {
    enableEdgeToEdgeFlags(requireWindow())
}

/**
 * Only ORs in layout flags, so flags already on the decor view survive and repeated calls change
 * nothing more.
 */
private fun enableEdgeToEdgeFlags(window: Window) {
    window.decorView.apply {
        systemUiVisibility = systemUiVisibility or
            /** Layout flags */
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }
}

/**
 * Throws IllegalStateException while the dialog has no window.
 */
fun Dialog.requireWindow() = window ?: error(
    "Call this function when attached to window only. Window is not attached to: $this",
)
