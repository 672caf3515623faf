package payment

/**
 * The payment service provider that holds a stored payment method.
 */
sealed class PaymentProvider {
    val isStripe: Boolean get() = this == StripeProvider

    data object StripeProvider : PaymentProvider()

    data object SelvaTecProvider : PaymentProvider()
}
