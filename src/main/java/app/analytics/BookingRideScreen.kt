/*
 * Single screen event object, passing "bookingRide" to ScreenEvent's constructor.
 */
package app.analytics

data object BookingRideScreen : ScreenEvent("bookingRide")
