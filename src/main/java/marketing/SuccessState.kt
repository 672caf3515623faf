package marketing

/**
 * Singleton MarketingChange equal only to itself, printed as "Success", with a fixed hash.
 */
object SuccessState : DefaultMarketingManager.MarketingChange() {
    override fun equals(other: Any?): Boolean = this === other || other is SuccessState

    override fun hashCode(): Int = 1869072944

    override fun toString(): String = "Success"
}
