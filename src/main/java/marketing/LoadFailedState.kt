/*
 * Singleton MarketingChange equal only to itself, printed as "LoadFailed", with a fixed constant
 * hash.
 */
package marketing

object LoadFailedState : DefaultMarketingManager.MarketingChange() {
    override fun equals(other: Any?): Boolean = this === other || other is LoadFailedState

    override fun hashCode(): Int = 1495952005

    override fun toString(): String = "LoadFailed"
}
