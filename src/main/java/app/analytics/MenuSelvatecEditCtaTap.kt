/*
 * One shared event instance whose key is a fixed literal, never built per call.
 */
package app.analytics

data object MenuSelvatecEditCtaTap : AnalyticsEvent2("menu_selvatec_edit_cta_tap")
