/*
 * View helpers for visibility, text, keyboard, URLs and dp conversion. Most visibility forms
 * reduce to setVisible, which switches between VISIBLE and GONE.
 */
package extensions

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import text.TextRef

fun View.setVisible(visible: Boolean) {
    // GONE frees the view's space in the layout, while visibleOrInvisible keeps that space by
    // using INVISIBLE.
    visibility = if (visible) View.VISIBLE else View.GONE
}

var View.visible: Boolean
    get() = visibility == View.VISIBLE
    /**
     * Without the JvmName, this setter and the setVisible function would both compile to
     * setVisible(View, boolean).
     */
    @JvmName("assignVisible") set(value) = setVisible(value)

fun View.visible(visible: Boolean = true) = setVisible(visible)

fun View.setShown(shown: Boolean = true) = setVisible(shown)

fun View.showIf(condition: Boolean) = setVisible(condition)

fun View.show() = setVisible(true)

fun View.hide() = setVisible(false)

fun View.gone() = setVisible(false)

fun View.visibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun TextView.setTextRef(textRef: TextRef?) {
    // A null textRef clears the text.
    text = textRef?.resolve(context)
}

fun TextView.setText(textRef: TextRef?) = setTextRef(textRef)

fun TextView.bindText(textRef: TextRef?) = setTextRef(textRef)

@JvmName("bindTextTo")
fun bindText(view: TextView, textRef: TextRef?) = view.setTextRef(textRef)

fun TextView.onTextChanged(onChanged: (CharSequence) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // A null sequence is reported as an empty one, so onChanged never receives null.
            onChanged(s ?: "")
        }

        override fun afterTextChanged(s: Editable?) = Unit
    })
}

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun Context.openUrl(url: String) {
    // Throws ActivityNotFoundException when no app handles the URL.
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

fun Context.openInBrowser(url: String) = openUrl(url)

fun Float.dpToPx(resources: Resources = Resources.getSystem()): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, resources.displayMetrics)

/**
 * The pixel value is truncated: at density 1.5, 3 dp gives 4.5 and returns 4.
 */
fun Int.dpToPx(resources: Resources = Resources.getSystem()): Int = toFloat().dpToPx(resources).toInt()

fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE

fun View.focusAndShowKeyboard() {
    // Focus comes first, so the keyboard attaches to this view.
    requestFocus()
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
