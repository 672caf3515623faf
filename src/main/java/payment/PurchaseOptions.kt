package payment

/**
 * buyCreditsItem is null when the credit item has no packages, and redeemCodeItem is always
 * present.
 */
internal data class PurchaseOptions(
    val redeemCodeItem: PaymentOptionItem,
    val buyCreditsItem: PaymentOptionItem?
)
