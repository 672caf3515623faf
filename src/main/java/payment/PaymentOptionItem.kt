/*
 * Text, click event and icon for one payment option entry.
 */
package payment

import events.ClickEvent
import text.TextRef

data class PaymentOptionItem(
        val text: TextRef,
        val onClickEvent: ClickEvent,
        val iconId: Int,
)
