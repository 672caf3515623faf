/*
 * One menu row of a bottom sheet: a title from exactly one of text or textId, an optional start
 * icon and a required click callback. validate checks all three when the option is added through
 * the builder.
 */
package ui.bottomsheet

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import text.TextRef

class BottomSheetOption {

    var text: TextRef? = null
    @StringRes var textId: Int = 0
    @DrawableRes var icon: Int = 0
    var onClick: (() -> Unit)? = null

    internal fun validate(): BottomSheetOption {
        check(text != null || textId != 0) { "Use option { text } or option { textId } to set option title." }
        check(!(text != null && textId != 0)) { "Use either option { text } or option { textId }, not both." }
        checkNotNull(onClick) { "Use options { onClick } to set onClick listener for '$text' option." }
        return this
    }

    /**
     * title sets only text, so also setting textId makes validate fail.
     */
    fun title(text: TextRef) { this.text = text }
    fun icon(@DrawableRes icon: Int) { this.icon = icon }
    fun onClick(block: () -> Unit) { onClick = block }
}
