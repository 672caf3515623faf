/*
 * Groups a text, a selected discount and a payment method.
 */
package app.discount.ui

import payment.PaymentMethod
import text.TextRef

data class PaymentMethodDialogData(
    val text: TextRef,
    val selectedDiscount: PersonalDiscountItem,
    val paymentMethod: PaymentMethod
)
