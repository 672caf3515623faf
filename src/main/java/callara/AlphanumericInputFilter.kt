/*
 * Provides one shared InputFilter, created on first use, that rejects an edit when any inserted
 * character is not a letter, digit or '-'.
 */
package callara

import android.text.InputFilter

/**
 * An [InputFilter] which accepts alphanumeric characters including "-".
 */
private val filterLazy = lazy {
    InputFilter { source, start, end, _, _, _ ->
        filterAlphanumeric(source, start, end)
    }
}

private fun getFilter(): InputFilter = filterLazy.value
val alphanumericInputFilter: InputFilter
        get() = getFilter()

private fun filterAlphanumeric(source: CharSequence, start: Int, end: Int): CharSequence? {
    val sub = source.subSequence(start, end)
    for (i in 0 until sub.length) {
        if (!Character.isLetterOrDigit(sub[i]) && sub[i] != '-') {
            // Returning "" drops the whole inserted chunk, so pasting "AB_C" inserts nothing at
            // all.
            return ""
        }
    }
    // Null tells the framework to keep the source unchanged.
    return null
}
