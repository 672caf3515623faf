/*
 * Singleton MarketingChange equal only to itself, with a constant hash, printed as "Login".
 */
package marketing

object LoginState : DefaultMarketingManager.MarketingChange() {
    override fun equals(other: Any?): Boolean = this === other || other is LoginState

    override fun hashCode(): Int = -1097310576

    override fun toString(): String = "Login"
}
