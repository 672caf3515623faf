/*
 * One shared event instance whose key is a fixed literal, never built per call.
 */
package app.analytics

data object SupportOtherCtaTap : AnalyticsEvent2("support_other_cta_tap")
