/*
 * Pairs the credit row's code-entry option with an optional credit-purchase option.
 */
package payment

data class PurchaseOptions(
    val redeemCodeItem: PaymentOptionItem,
    val buyCreditsItem: PaymentOptionItem?
)
