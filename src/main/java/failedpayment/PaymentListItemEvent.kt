/*
 * Click events from payment rows; a row click carries its ride id.
 */
package failedpayment

import events.ClickEvent

sealed class PaymentListItemEvent : ClickEvent {
    data class OnItemClick(val rideId: String) : PaymentListItemEvent()
}
