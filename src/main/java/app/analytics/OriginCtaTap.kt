/*
 * Stateless singleton that passes one constant key to AnalyticsEvent2, with default toString.
 */
package app.analytics

internal data object OriginCtaTap : AnalyticsEvent2("option_origin_cta_tap")
