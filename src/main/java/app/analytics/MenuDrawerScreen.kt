/*
 * Screen event named "menuDrawer"; its toString is the generic "Screen".
 */
package app.analytics

data object MenuDrawerScreen : ScreenEvent("menuDrawer") {
    override fun toString(): String = "Screen"
}
