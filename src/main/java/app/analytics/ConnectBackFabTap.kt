/*
 * Single action event object whose eventName is "connect_back_fab_tap".
 */
package app.analytics

data object ConnectBackFabTap : AnalyticsEvent2("connect_back_fab_tap")
