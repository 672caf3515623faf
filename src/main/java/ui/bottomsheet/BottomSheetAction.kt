/*
 * Optional footer button of a bottom sheet, with its title taken from exactly one of text or
 * textId and an optional click callback.
 */
package ui.bottomsheet

import androidx.annotation.StringRes
import text.TextRef

class BottomSheetAction {

    var text: TextRef? = null
    @StringRes var textId: Int = 0
    var onClick: (() -> Unit)? = null

    internal fun validate(): BottomSheetAction {
        check(text != null || textId != 0) { "Use action { text } or action { textId } to set option title." }
        check(!(text != null && textId != 0)) { "Use either action { text } or action { textId }, not both." }
        return this
    }
}
