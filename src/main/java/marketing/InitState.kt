/*
 * Singleton MarketingChange equal only to itself, with a constant hash, printed as "Init".
 */
package marketing

object InitState : DefaultMarketingManager.MarketingChange() {
    override fun equals(other: Any?): Boolean = this === other || other is InitState

    override fun hashCode(): Int = -1148041134

    override fun toString(): String = "Init"
}
