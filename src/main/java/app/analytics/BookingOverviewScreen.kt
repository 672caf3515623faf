/*
 * Single screen event object, passing "bookingOverview" to ScreenEvent's constructor.
 */
package app.analytics

data object BookingOverviewScreen : ScreenEvent("bookingOverview")
