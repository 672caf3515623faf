/*
 * One shared event instance whose key is a fixed literal, never built per call.
 */
package app.analytics

data object PosPayCtaTap : AnalyticsEvent2("pos_pay_cta_tap")
