/*
 * Singleton MarketingChange equal only to itself, with a constant hash, printed as "Enabled".
 */
package marketing

object EnabledState : DefaultMarketingManager.MarketingChange() {
    override fun equals(other: Any?): Boolean = this === other || other is EnabledState

    override fun hashCode(): Int = 94555304

    override fun toString(): String = "Enabled"
}
