/*
 * Single screen event object, passing "departure" to ScreenEvent's constructor.
 */
package app.analytics

data object DepartureScreen : ScreenEvent("departure")
