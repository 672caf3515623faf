/*
 * Toggles clickable and focusable together, keeping both in step.
 */
package app.sylavo

import android.view.View

internal fun View.setClickable() {
    isClickable = true
    isFocusable = true
}

internal fun View.setNotClickable() {
    isClickable = false
    isFocusable = false
}
