/*
 * Single screen event object, passing "arrival" to ScreenEvent's constructor.
 */
package app.analytics

data object ArrivalScreen : ScreenEvent("arrival")
