/*
 * Singleton handing a fixed screen key to ScreenEvent; toString gives "TimeSelection" instead.
 */
package app.analytics

internal data object TimeSelectionScreen : ScreenEvent("timeSelection") {
    override fun toString(): String = "TimeSelection"
}
