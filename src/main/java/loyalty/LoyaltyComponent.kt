/*
 * Holds one shared LoyaltyComponent set via assignInstance; reading it before then throws.
 */
package loyalty

interface LoyaltyComponent {
    companion object {
        lateinit var instance: LoyaltyComponent
        @JvmName("assignInstance") fun setInstance(value: LoyaltyComponent) { instance = value }
    }
}
