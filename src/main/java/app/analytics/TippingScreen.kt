/*
 * Declares a singleton tipping screen event whose toString reports plain Screen.
 */
package app.analytics

data object TippingScreen : ScreenEvent("tipping") {
    override fun toString() = "Screen"
}
