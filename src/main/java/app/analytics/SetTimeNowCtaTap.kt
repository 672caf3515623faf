/*
 * Stateless singleton that passes one constant key to AnalyticsEvent2, with default toString.
 */
package app.analytics

internal data object SetTimeNowCtaTap : AnalyticsEvent2("setRoute_setTimeNow_cta_tap")
