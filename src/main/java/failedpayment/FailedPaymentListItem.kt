/*
 * Holds the display data for one failed-payment list row.
 */
package failedpayment

import events.ClickEvent
import text.TextRef

data class FailedPaymentListItem(
        val headline: TextRef,
        val subtitles: List<CharSequence?>,
        val itemClickEvent: ClickEvent,
        val moreButtonClickEvent: ClickEvent?,
) {
    /**
     * Builds a row without a more-button click event.
     */
    constructor(title: TextRef, details: List<CharSequence?>, event: ClickEvent) : this(title, details, event, null)
}
