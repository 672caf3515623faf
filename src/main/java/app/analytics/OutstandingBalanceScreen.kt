/*
 * Singleton ScreenEvent named "dialogOutstandingBalance"; toString prints the shared label
 * "Screen".
 */
package app.analytics

data object OutstandingBalanceScreen : ScreenEvent(name = "dialogOutstandingBalance") {
    override fun toString() = "Screen"
}
