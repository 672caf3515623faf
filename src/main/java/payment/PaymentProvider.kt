package payment

/**
 * The payment service provider that holds a stored payment method.
 */
sealed class PaymentProvider {
    data object StripeProvider : PaymentProvider()

    data object SelvaTecProvider : PaymentProvider()
}
