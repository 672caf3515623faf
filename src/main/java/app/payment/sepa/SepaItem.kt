/*
 * Holds one displayed SEPA row: id, text, icon resource and click callback.
 */
package app.payment.sepa

import text.TextRef

data class SepaItem(
    val id: String,
    val text: TextRef,
    val actionIcon: Int,
    val onActionClicked: () -> Unit
)
