package payment

/**
 * The methods that exist only on the client; they are added to the backend's list.
 */
fun defaultPaymentMethods(): List<PaymentMethod> = listOf(
    PaymentMethod.CashMethod,
    PaymentMethod.CallaRaMethod,
    PaymentMethod.InVehicleMethod,
)
