/*
 * Pairs the single purchase status with its string value, purchasable.
 */
package app.ride.payment

enum class PurchaseStatus(val value: String) {
    PURCHASABLE("purchasable")
}
