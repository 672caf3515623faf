/*
 * One shared event instance whose key is a fixed literal, never built per call.
 */
package app.analytics

data object PassengerAddCancelCtaTap : AnalyticsEvent2("passenger_add_cancel_cta_tap")
