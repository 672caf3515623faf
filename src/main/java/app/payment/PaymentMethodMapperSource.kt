/*
 * Maps a PaymentMethod to display text, and its factory always returns the
 * DefaultFormatPaymentMethodAction object.
 */
package app.payment

import payment.PaymentMethod
import text.TextRef

interface PaymentMethodMapperSource {

    fun mapPaymentMethod(paymentMethod: PaymentMethod): TextRef

    object MapperFactory {

        fun getMapper(): PaymentMethodMapperSource {
            return DefaultFormatPaymentMethodAction
        }
    }
}
