/*
 * One shared event instance whose key is a fixed literal, never built per call.
 */
package app.analytics

data object MenuDebitAddBackCtaTap : AnalyticsEvent2("menu_debit_add_back_cta_tap")
