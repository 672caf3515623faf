/*
 * Singleton ScreenEvent named "support"; toString prints the shared label "Screen".
 */
package app.analytics

data object SupportScreen : ScreenEvent(name = "support") {
    override fun toString() = "Screen"
}
