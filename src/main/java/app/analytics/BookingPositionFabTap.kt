/*
 * Single action event object whose eventName is "booking_position_fab_tap".
 */
package app.analytics

data object BookingPositionFabTap : AnalyticsEvent2("booking_position_fab_tap")
