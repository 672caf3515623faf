/*
 * Maps each payment method to a stable string key: account-backed methods use their own id,
 * singleton methods a fixed literal.
 */
package app.payment2

import payment.PaymentMethod

public fun PaymentMethod.toKey(): String =
    when (this) {
        is PaymentMethod.CreditCard -> id
        is PaymentMethod.PayPalMethod -> id
        is PaymentMethod.SepaDebitMethod -> id
        PaymentMethod.CashMethod -> "cash"
        PaymentMethod.InVehicleMethod -> "in_vehicle"
        PaymentMethod.CallaRaMethod -> "service_credits"
    }
