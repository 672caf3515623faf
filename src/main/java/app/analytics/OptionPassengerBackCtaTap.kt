/*
 * Stateless event object: every report through it carries the same key string.
 */
package app.analytics

data object OptionPassengerBackCtaTap : AnalyticsEvent2("option_passenger_back_cta_tap")
