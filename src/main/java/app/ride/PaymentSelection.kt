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

/**
 * Whether the booking still asks for a payment method: shown while the payment setup loads.
 */
enum class PaymentPrompt {
    Show,
    Hide,
}
