/*
 * Methods screen event; EventRecord keeps its name unprefixed and sets isScreen true.
 */
package app.analytics

data object MethodsScreen : ScreenEvent("methods") {
  override fun toString() = "ScreenMethods"
}
