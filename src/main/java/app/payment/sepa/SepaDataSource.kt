/*
 * Supplies an observable SEPA state stream, display text for a SEPA debit method, and a one-shot
 * asynchronous mandate deletion.
 */
package app.payment.sepa

import payment.PaymentMethod
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.payment.LoadResult
import text.TextRef

interface SepaDataSource {

	val stateFlow: Observable<SepaState>

	fun toDisplayText(sepaMethod: PaymentMethod.SepaDebitMethod): TextRef
	/**
	 * Defaults to toDisplayText, so implementers only need to supply that one.
	 */
	fun formatPaymentMethod(sepaMethod: PaymentMethod.SepaDebitMethod): TextRef = toDisplayText(sepaMethod)

	fun deleteMandate(mandate: String): Single<LoadResult>
}
