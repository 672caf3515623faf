package app.ride.creation

import payment.PaymentMethod
import payment.PaymentMethodTarget
import io.reactivex.rxjava3.core.Single as u_2
import text.TextRef

internal interface PaymentSetupProvider {

    data class PaymentSetup(
        val paymentMethods: List<PaymentMethod>,
        val preferredPaymentMethod: PaymentMethod?,
    )

    /**
     * Failure may carry a null userMessage, so callers must handle the case with no text.
     */
    sealed class PaymentSetupResult {
        data class Success(
            val paymentSetup: PaymentSetup,
        ) : PaymentSetupResult()

        data class Failure(
            val userMessage: TextRef?,
        ) : PaymentSetupResult()
    }

    fun loadPaymentSetup(
        target: PaymentMethodTarget,
    ): u_2<PaymentSetupResult>
}
