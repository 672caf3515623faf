/*
 * Single action event object whose eventName is "ixvi_lin_back_cta_tap".
 */
package app.analytics

data object IxviLinBackCtaTap : AnalyticsEvent2("ixvi_lin_back_cta_tap")
