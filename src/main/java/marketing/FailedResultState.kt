/*
 * Singleton MarketingChange printed as "Failed" like FailedState, yet equals still tells the two
 * objects apart.
 */
package marketing

object FailedResultState : DefaultMarketingManager.MarketingChange() {
    override fun equals(other: Any?): Boolean = this === other || other is FailedResultState

    override fun hashCode(): Int = 2032248737

    override fun toString(): String = "Failed"
}
