package app.payment.sepa

import payment.PaymentMethod

/**
 * Only Deleting carries data: the SEPA methods it was created with.
 */
private sealed class SepaActionState {
	data object Idle : SepaActionState()
	data class Deleting(val oldSepas: List<PaymentMethod.SepaDebitMethod>) : SepaActionState()
	data object Navigating : SepaActionState()
}
