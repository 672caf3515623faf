package app.payment.sepa

import payment.PaymentMethod
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.core.Single as u_2
import app.payment.LoadResult
import text.TextRef

interface SepaDataSource {

	val stateFlow: o_2<SepaState>

	/**
	 * Builds the row text for one SEPA method.
	 */
	fun toDisplayText(sepaMethod: PaymentMethod.SepaDebitMethod): TextRef
	fun formatPaymentMethod(sepaMethod: PaymentMethod.SepaDebitMethod): TextRef = toDisplayText(sepaMethod)

	/**
	 * Deletion is keyed by the mandate string.
	 */
	fun deleteMandate(mandate: String): u_2<LoadResult>
}
