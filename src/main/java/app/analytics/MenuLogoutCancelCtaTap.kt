/*
 * One shared event instance whose key is a fixed literal, never built per call.
 */
package app.analytics

data object MenuLogoutCancelCtaTap : AnalyticsEvent2("menu_logout_cancel_cta_tap")
