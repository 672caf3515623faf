/*
 * Shows the view, or takes it out of layout with GONE.
 */
package app.ui.extensions

import android.view.View

infix fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
