/*
 * Stateless singleton that passes one constant key to AnalyticsEvent2, with default toString.
 */
package app.analytics

internal data object CancelWithoutFeeTap : AnalyticsEvent2("dialogue_rideCancel_cancel_tap")
