/*
 * Singleton handing a fixed screen key to ScreenEvent; toString gives "Screen" instead.
 */
package app.analytics

internal data object ProductSwitchScreen : ScreenEvent("productSwitch") {
    override fun toString(): String = "Screen"
}
