/*
 * Defines a single tipping load that emits either the initial tipping data with payment choices or
 * an error with an optional user message.
 */
package tipping2

import io.reactivex.rxjava3.core.Single
import payment.PaymentMethod
import text.TextRef
import tipping.TippingData

interface TippingLoader {
    sealed class TippingState {
        data class Success(
            val initialTippingData: TippingData,
            val lastUsedPaymentMethod: PaymentMethod?,
            val availablePaymentMethods: List<PaymentMethod>,
        ) : TippingState()

        data class Error(val message: TextRef? = null) : TippingState()
    }

    operator fun invoke(): Single<TippingState>
}
