/*
 * Immutable description of a sellable ticket product: its identity, text, purchase window,
 * optional pricing, and the CommandOption lists used when purchasing and redeeming.
 */
package calrivik

import money.Money
import java.time.Instant

data class TicketingProduct(
    val id: String?,
    val slug: String,
    val name: String,
    val description: String,
    val purchasable: Boolean,
    val purchasableFrom: Instant?,
    val purchasableUntil: Instant?,
    val priceType: PriceType?,
    val price: Money?,
    val purchaseOptions: List<CommandOption>,
    val redemptionOptions: List<CommandOption>,
) {
    enum class PriceType {
        EXACT,
        MIN,
    }
}
