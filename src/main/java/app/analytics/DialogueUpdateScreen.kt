/*
 * ScreenEvent, so EventRecord marks it as a screen and adds no "A_" prefix.
 */
package app.analytics

data object DialogueUpdateScreen : ScreenEvent("dialogUpdate") {
  override fun toString() = "Screen"
}
