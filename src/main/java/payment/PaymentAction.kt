/*
 * Click events for the payment screen: a retry, or sending a Signal.
 */
package payment

import events.ClickEvent

sealed class PaymentAction : ClickEvent {

    data object Retry : PaymentAction()

    data class SendSignal(val signal: Signal) : PaymentAction()

}
