/*
 * Singleton MarketingChange equal only to itself, with a constant hash, printed as "Disabled".
 */
package marketing

object DisabledState : DefaultMarketingManager.MarketingChange() {
    override fun equals(other: Any?): Boolean = this === other || other is DisabledState

    override fun hashCode(): Int = 1559963125

    override fun toString(): String = "Disabled"
}
