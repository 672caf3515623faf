/*
 * Stateless singleton that passes one constant key to AnalyticsEvent2, with default toString.
 */
package app.analytics

internal data object PassengerCtaTap : AnalyticsEvent2("option_passenger_cta_tap")
