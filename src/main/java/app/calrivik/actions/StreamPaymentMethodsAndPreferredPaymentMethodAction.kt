/*
 * Contract for a stream of payment methods plus a preferred one, which may be null.
 */
package app.calrivik.actions

import payment.PaymentMethod
import kotlinx.coroutines.flow.Flow

interface StreamPaymentMethodsAndPreferredPaymentMethodAction {

    operator fun invoke(): Flow<Result>

    data class Result(
        val paymentMethods: List<PaymentMethod>,
        val preferredPaymentMethod: PaymentMethod?,
    )
}
