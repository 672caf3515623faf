/*
 * One shared event instance whose key is a fixed literal, never built per call.
 */
package app.analytics

data object OptionPassengerAddFabTap : AnalyticsEvent2("option_passenger_add_fab_tap")
