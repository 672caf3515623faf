/*
 * Stateless singleton that passes one constant key to AnalyticsEvent2, with default toString.
 */
package app.analytics

internal data object PositionFabTap : AnalyticsEvent2("option_position_fab_tap")
