/*
 * Loads payment data for a payment method target as a single Rx result. A success holds the
 * available payment methods and an optional preferred one. A failure holds an optional message for
 * the user.
 */
package app.ride.creation

import payment.PaymentMethod
import payment.PaymentMethodTarget
import io.reactivex.rxjava3.core.Single
import text.TextRef

interface PaymentSetupProvider {

    data class PaymentSetup(
        val paymentMethods: List<PaymentMethod>,
        val preferredPaymentMethod: PaymentMethod?,
    ) {
        /**
         * Both properties just hand back the constructor fields under other names.
         */
        val paymentOptions: List<PaymentMethod> get() = paymentMethods
        val selectedPaymentMethod: PaymentMethod? get() = preferredPaymentMethod
    }

    sealed class PaymentSetupResult {
        data class PaymentSetupSuccess(
            val paymentSetup: PaymentSetup,
        ) : PaymentSetupResult()

        data class PaymentSetupFailure(
            val userMessage: TextRef?,
        ) : PaymentSetupResult()
    }

    fun loadPaymentSetup(
        target: PaymentMethodTarget,
    ): Single<PaymentSetupResult>
}
