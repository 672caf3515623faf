/*
 * Stateless singleton that passes one constant key to AnalyticsEvent2, with default toString.
 */
package app.analytics

internal data object SetTimeLaterCtaTap : AnalyticsEvent2("setRoute_setTimeLater_cta_tap")
