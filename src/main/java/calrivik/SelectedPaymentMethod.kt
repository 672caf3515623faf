/*
 * Pairs a chosen payment method with the type name shown for it.
 */
package calrivik

import payment.PaymentMethod
import text.TextRef

data class SelectedPaymentMethod(
    val paymentMethod: PaymentMethod,
    val paymentMethodTypeName: TextRef,
)
