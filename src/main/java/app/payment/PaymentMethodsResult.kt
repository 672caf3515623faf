package app.payment

import payment.PaymentMethod
import text.TextRef

/**
 * Outcome of loading payment methods. UnknownError may carry no message.
 */
sealed class PaymentMethodsResult {
    data class Success(val methods: List<PaymentMethod>) : PaymentMethodsResult()
    data object ConnectivityError : PaymentMethodsResult()
    data class UnknownError(val message: TextRef?) : PaymentMethodsResult()
}
