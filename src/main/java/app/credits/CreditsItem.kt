/*
 * Holds one credit option's selection state, display texts and click action.
 */
package app.credits

import text.TextRef

data class CreditsItem(
    val isSelected: Boolean,
    val valueText: TextRef,
    val youPayText: TextRef,
    val callback: () -> Unit,
)
