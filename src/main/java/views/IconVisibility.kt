package views

import android.view.View

// A hidden icon keeps its space, so the row layout does not shift.
fun View.setIconVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}
