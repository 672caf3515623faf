/*
 * Models one current operation: idle, deleting a list of old SEPA debit methods, or navigating.
 */
package app.payment.sepa

import payment.PaymentMethod

sealed class SepaOperation {
	data object Idle : SepaOperation()
	data class Deleting(val oldSepas: List<PaymentMethod.SepaDebitMethod>) : SepaOperation()
	data object Navigating : SepaOperation()
}
