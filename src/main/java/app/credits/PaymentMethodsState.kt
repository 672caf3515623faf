/*
 * Models the payment-method lookup as unknown, loading, empty, or holding a list of methods.
 */
package app.credits

import payment.PaymentMethod

sealed class PaymentMethodsState {
    data object Unknown : PaymentMethodsState()
    data object Loading : PaymentMethodsState()
    data object Empty : PaymentMethodsState()
    data class NonEmpty(val methods: List<PaymentMethod>) : PaymentMethodsState()
}
