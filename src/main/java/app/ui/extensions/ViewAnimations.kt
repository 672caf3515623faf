package app.ui.extensions

import android.view.View

/**
 * Makes the view visible and fades it in from transparent.
 */
fun fadeInVisible(view: View) {
    view.alpha = 0f
    view.visibility = View.VISIBLE
    view.animate()
        .alpha(1f)
        .setDuration(300)
}
