/*
 * Single screen event object, passing "dialogRideCancel" to ScreenEvent's constructor.
 */
package app.analytics

data object DialogRideCancel : ScreenEvent("dialogRideCancel")
