/*
 * Singleton handing a fixed screen key to ScreenEvent; toString gives "Screen" instead.
 */
package app.analytics

internal data object PaymentScreen : ScreenEvent("payment") {
    override fun toString(): String = "Screen"
}
