/*
 * Declares a suspending loader of payment setup for a payment target, giving the available payment
 * methods and an optional preferred one, or a failure carrying an optional user message.
 */
package app.rides

import payment.PaymentMethod
import payment.PaymentMethodTarget
import text.TextRef

interface PaymentSetupLoader {
    data class PaymentSetup(
        val paymentMethods: List<PaymentMethod>,
        val preferredPaymentMethod: PaymentMethod?,
    )

    sealed class PaymentSetupResult {
        data class Success(val paymentSetup: PaymentSetup) : PaymentSetupResult()
        data class Failure(val userMessage: TextRef?) : PaymentSetupResult()
    }

    suspend fun loadPaymentSetup(target: PaymentMethodTarget): PaymentSetupResult
}
