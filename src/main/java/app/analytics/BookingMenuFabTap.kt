/*
 * Single action event object whose eventName is "booking_menu_fab_tap".
 */
package app.analytics

data object BookingMenuFabTap : AnalyticsEvent2("booking_menu_fab_tap")
