/*
 * One payment row: a title, subtitle pairs with an optional second line, a click event, an icon
 * and colours.
 */
package payment

import events.ClickEvent
import text.TextRef

data class PaymentListItem(
        val title: TextRef,
        val subtitle: List<Pair<TextRef, TextRef?>>,
        val onClickEvent: ClickEvent,
        val iconId: Int,
        val subtitleFirstColorId: Int,
        val subtitleSecondColorId: Int?,
)
