/*
 * Stateless singleton that passes one constant key to AnalyticsEvent2, with default toString.
 */
package app.analytics

internal data object PassengerEditConfirmCtaTap : AnalyticsEvent2("option_passenger_edit_confirm_cta_tap")
