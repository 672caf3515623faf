/*
 * Single action event object whose eventName is "location_later_cta_tap".
 */
package app.analytics

data object LocationLaterCtaTap : AnalyticsEvent2("location_later_cta_tap")
