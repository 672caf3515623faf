/*
 * Small helpers for text input: the clear-text icon, the Done key and showing error text.
 */
package extensions

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import text.TextRef

fun View.clearFragmentResultsListener() = hideKeyboard()

var View.isNVisible: Boolean
    get() = visible
    set(value) {
        visible = value
    }

/**
 * Uses the clear-text icon of the surrounding TextInputLayout; the field is emptied before onClear.
 */
fun EditText.onClearClicked(onClear: () -> Unit) {
    var layout = parent
    // Walks up the parents until it reaches a TextInputLayout. When there is none, nothing is set
    // up.
    while (layout != null && layout !is TextInputLayout) {
        layout = layout.parent
    }
    (layout as? TextInputLayout)?.apply {
        endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
        setEndIconOnClickListener {
            text?.clear()
            onClear()
        }
    }
}

fun TextView.onDoneAction(onDone: () -> Boolean) {
    setOnEditorActionListener { _, actionId, _ ->
        actionId == EditorInfo.IME_ACTION_DONE && onDone()
    }
}

fun TextView.setError(textRef: TextRef?) = setTextRef(textRef)
