/*
 * One card row's two texts, delete flag and callback; iconRes is excluded from equals.
 */
package app.paymentmethods.ui

import icons.Icons as Drawables
import text.TextRef

data class CreditCardItem(
    val text: TextRef,
    val subText: TextRef,
    val isDeleteEnabled: Boolean,
    val onDeleteClicked: () -> Unit
) {
    val iconRes = Drawables.creditCard
}
