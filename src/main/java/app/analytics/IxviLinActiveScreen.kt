/*
 * Single screen event object, passing "ixviLinActive" to ScreenEvent's constructor.
 */
package app.analytics

data object IxviLinActiveScreen : ScreenEvent("ixviLinActive")
