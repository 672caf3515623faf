/*
 * One-off events: an error TextRef, or showing the terms dialog.
 */
package missingemail

import text.TextRef

sealed class MissingEmailViewEffect {
    data class Error(val message: TextRef) : MissingEmailViewEffect()
    data object ShowTosDialog : MissingEmailViewEffect()
}
