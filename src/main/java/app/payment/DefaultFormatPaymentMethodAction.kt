/*
 * Turns a payment method into display text: card, SEPA debit and PayPal entries show their own
 * label, while the three data-less cases map to fixed string resources.
 */
package app.payment

import payment.PaymentMethod
import resources.StringRes
import text.TextRef

data object DefaultFormatPaymentMethodAction : PaymentMethodMapperSource {

    override fun mapPaymentMethod(paymentMethod: PaymentMethod): TextRef {
        // The when has no else, so a new PaymentMethod subtype will not compile until it is mapped
        // here.
        return when (paymentMethod) {
            is PaymentMethod.CreditCard -> TextRef.fromString(paymentMethod.label)
            is PaymentMethod.SepaDebitMethod -> TextRef.fromString(paymentMethod.label)
            is PaymentMethod.PayPalMethod -> TextRef.fromString(paymentMethod.label)
            PaymentMethod.CallaRaMethod -> TextRef.fromResource(StringRes.paymentMethodCallaRa)
            PaymentMethod.CashMethod -> TextRef.fromResource(StringRes.paymentMethodCash)
            PaymentMethod.InVehicleMethod -> TextRef.fromResource(StringRes.paymentMethodInVehicle)
        }
    }
}
