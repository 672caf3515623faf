/*
 * Helpers for view visibility. animateVisibility fades a view in to VISIBLE, or fades it out
 * before applying the target state. The Boolean variants map true to VISIBLE and false to GONE.
 */
package ui

import android.view.View

/**
 * Fades the view in or out, then leaves it with the given visibility.
 */
fun View.animateVisibility(visibility: Int) {
    // Cancelling drops the end action of an earlier fade-out, so that fade cannot hide the view
    // after this call.
    animate().cancel()
    if (visibility == View.VISIBLE) {
        if (this.visibility != View.VISIBLE) {
            alpha = 0f
            this.visibility = View.VISIBLE
        }
        animate().alpha(1f).start()
    } else if (this.visibility == View.VISIBLE) {
        animate().alpha(0f).withEndAction {
            this.visibility = visibility
            alpha = 1f
        }.start()
    } else {
        this.visibility = visibility
    }
}

fun View.animateVisible(visible: Boolean) = animateVisibility(if (visible) View.VISIBLE else View.GONE)

fun View.animateVisibility(visible: Boolean) = animateVisible(visible)

fun View.setVisibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
