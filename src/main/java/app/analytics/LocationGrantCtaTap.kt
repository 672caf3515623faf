/*
 * Single action event object whose eventName is "location_grant_cta_tap".
 */
package app.analytics

data object LocationGrantCtaTap : AnalyticsEvent2("location_grant_cta_tap")
