/*
 * Single action event object whose eventName is "ixvi_lin_active_tapbar_tap".
 */
package app.analytics

data object IxviLinActiveTapbarTap : AnalyticsEvent2("ixvi_lin_active_tapbar_tap")
