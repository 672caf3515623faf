package payment

/**
 * What a payment method is chosen for; each target allows its own method types.
 */
enum class PaymentMethodTarget {
    RIDE,
    TIP,
    SERVICE_CREDITS,
    PERSONAL_DISCOUNT,
    FAILED_PAYMENTS,
    TICKETING_PRODUCT,
}
