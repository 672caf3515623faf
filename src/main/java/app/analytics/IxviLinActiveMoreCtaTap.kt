/*
 * Single action event object whose eventName is "ixvi_lin_active_more_cta_tap".
 */
package app.analytics

data object IxviLinActiveMoreCtaTap : AnalyticsEvent2("ixvi_lin_active_more_cta_tap")
