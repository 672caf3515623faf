/*
 * Singleton MarketingChange equal only to itself, printed as "Failed", with a fixed hash.
 */
package marketing

object FailedState : DefaultMarketingManager.MarketingChange() {
    override fun equals(other: Any?): Boolean = this === other || other is FailedState

    override fun hashCode(): Int = -1300000656

    override fun toString(): String = "Failed"
}
