package app.payment2

import payment.PaymentMethod

// Position used when picking a default payment method; lower comes first
public fun PaymentMethod.sortIndex(): Int {
    // Cards are preferred and in-vehicle payment comes last. The when is exhaustive, so every new
    // method type needs an index.
    return when (this) {
        is PaymentMethod.CreditCard -> 0
        is PaymentMethod.SepaDebitMethod -> 1
        is PaymentMethod.PayPalMethod -> 2
        PaymentMethod.CashMethod -> 3
        PaymentMethod.CallaRaMethod -> 4
        PaymentMethod.InVehicleMethod -> 5
    }
}
