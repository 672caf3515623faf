/*
 * Single action event object whose eventName is "ixvi_lin_series_detail_tap".
 */
package app.analytics

data object IxviLinSeriesDetailTap : AnalyticsEvent2("ixvi_lin_series_detail_tap")
