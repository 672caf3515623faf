/*
 * Outcome of loading payment methods: the list on success, a connectivity failure, or another
 * error with optional message text.
 */
package app.payment

import payment.PaymentMethod
import text.TextRef

sealed class PaymentMethodsResult {
    data class PaymentMethodsSuccess(val methods: List<PaymentMethod>) : PaymentMethodsResult()
    data object PaymentMethodsConnectivityError : PaymentMethodsResult()
    data class PaymentMethodsUnknownError(val message: TextRef?) : PaymentMethodsResult()
}
