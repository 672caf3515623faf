/*
 * Fixed-key event; nothing varies between uses, so one instance serves every report.
 */
package app.analytics

data object RideDropoffCtaTap : AnalyticsEvent2("ride_dropoff_cta_tap")
