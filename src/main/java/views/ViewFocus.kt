package views

import android.view.View
import extensions.focusAndShowKeyboard

/**
 * Focusing also opens the keyboard; unfocusing only clears the focus.
 */
fun View.setFocused(focused: Boolean) {
    if (focused) focusAndShowKeyboard() else clearFocus()
}
