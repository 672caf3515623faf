/*
 * Error, Done and ShowPaymentMethodChooser are one-shot effects: an error text, the result of a
 * finished purchase, or payment methods to offer.
 */
package tipping

import payment.PaymentMethod
import text.TextRef

sealed class TipEffect2 {
    data class Error(
        val message: TextRef
    ) : TipEffect2()

    data class Done(
        val isSuccessful: Boolean
    ) : TipEffect2()

    data class ShowPaymentMethodChooser(
        val availablePaymentMethods: List<PaymentMethod>
    ) : TipEffect2()
}
