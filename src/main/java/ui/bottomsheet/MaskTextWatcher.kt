/*
 * Formats text as it is typed by inserting the mask's literal characters, where '#' accepts any
 * character, and reports each resulting string to an optional listener. Deletions are reported
 * unformatted, so removed separators are not put back.
 */
package ui.bottomsheet

import android.text.Editable
import android.text.TextWatcher

internal class MaskTextWatcher(
    private val mask: String,
    private val listener: ((String) -> Unit)?
) : TextWatcher {

    private var formatting: Boolean = false
    private var deleting: Boolean = false

    override fun afterTextChanged(editable: Editable) {
        // applyMask edits the Editable, which fires this callback again, and this flag stops that
        // nested pass.
        if (formatting) return
        if (deleting) {
            listener?.invoke(editable.toString())
            return
        }

        formatting = true
        editable.applyMask(
            mask = mask
        )
        formatting = false
        listener?.invoke(editable.toString())
    }

    override fun beforeTextChanged(charSequence: CharSequence, startIndex: Int, count: Int, after: Int) {
        deleting = count > after

    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) = Unit

    private fun Editable.applyMask(
        mask: String
    ) {
        // index walks the text while maskIndex walks the mask, and on a mismatch the mask
        // character is inserted at maskIndex. With mask "##-##" and text "123", '-' is inserted at
        // position 2, giving "12-3".
        var index = 0
        mask.forEachIndexed { maskIndex, maskChar ->
            if (index >= this.length) return@forEachIndexed

            val char = this[index]
            if (maskChar == '#' || maskChar == char) {
                index += 1

                return@forEachIndexed
            }

            insert(maskIndex, mask, maskIndex, maskIndex + 1)

            index += 1
        }
    }
}
