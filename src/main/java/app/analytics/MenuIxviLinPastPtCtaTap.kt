/*
 * One shared event instance whose key is a fixed literal, never built per call.
 */
package app.analytics

data object MenuIxviLinPastPtCtaTap : AnalyticsEvent2("menu_ixvi_lin_past_pt_cta_tap")
