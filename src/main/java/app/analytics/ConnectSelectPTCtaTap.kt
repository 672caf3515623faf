/*
 * Single action event object whose eventName is "connect_select_pt_cta_tap".
 */
package app.analytics

data object ConnectSelectPTCtaTap : AnalyticsEvent2("connect_select_pt_cta_tap")
