/*
 * Singleton MarketingChange equal only to itself, with a constant hash, printed as "Logout".
 */
package marketing

object LogoutState : DefaultMarketingManager.MarketingChange() {
    override fun equals(other: Any?): Boolean = this === other || other is LogoutState

    override fun hashCode(): Int = 343116611

    override fun toString(): String = "Logout"
}
