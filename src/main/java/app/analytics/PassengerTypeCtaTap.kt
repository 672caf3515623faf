/*
 * Data event whose name wraps id, so id x gives option_passenger_add_x_cta_tap.
 */
package app.analytics

data class PassengerTypeCtaTap(private val id: String) : AnalyticsEvent2(name = "option_passenger_add_" + id + "_cta_tap")
