/*
 * One shared event instance whose key is a fixed literal, never built per call.
 */
package app.analytics

data object NewTosCtaTap : AnalyticsEvent2("new_tos_cta_tap")
