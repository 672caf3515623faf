/*
 * Singleton ScreenEvent named "dialogLocation"; toString prints the shared label "Screen".
 */
package app.analytics

data object DialogLocationScreen : ScreenEvent(name = "dialogLocation") {
    override fun toString() = "Screen"
}
