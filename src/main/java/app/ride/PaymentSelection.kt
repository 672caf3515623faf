package app.ride

import payment.PaymentMethod

/**
 * Loading until the payment setup of the booking arrives; then the methods on offer and the chosen
 * one.
 */
sealed class PaymentSelection {
    data object Loading : PaymentSelection()

    data class Present(
        val paymentOptions: List<PaymentMethod>,
        val selectedPaymentMethod: PaymentMethod?,
    ) : PaymentSelection()
}
