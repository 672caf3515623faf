/*
 * Stateless event object: every report through it carries the same key string.
 */
package app.analytics

data object PassengerAddConfirmCtaTap : AnalyticsEvent2("passenger_add_confirm_cta_tap")
