/*
 * One shared event instance whose key is a fixed literal, never built per call.
 */
package app.analytics

data object RideTipMediumCtaTap : AnalyticsEvent2("ride_tip_medium_cta_tap")
