package marketing

/**
 * Singleton MarketingChange printed as "Success" like SuccessState, yet equals still tells the two
 * objects apart.
 */
object SuccessResultState : DefaultMarketingManager.MarketingChange() {
    override fun equals(other: Any?): Boolean = this === other || other is SuccessResultState

    override fun hashCode(): Int = 2089589023

    override fun toString(): String = "Success"
}
