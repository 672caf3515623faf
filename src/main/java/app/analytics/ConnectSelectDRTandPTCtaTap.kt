/*
 * Single action event object whose eventName is "connect_select_drt_and_pt_cta_tap".
 */
package app.analytics

data object ConnectSelectDRTandPTCtaTap : AnalyticsEvent2("connect_select_drt_and_pt_cta_tap")
