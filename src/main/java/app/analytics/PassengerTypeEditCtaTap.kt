/*
 * Embeds the type id in its AnalyticsEvent2 key, e.g. "a" gives "option_passenger_edit_a_cta_tap".
 */
package app.analytics

internal data class PassengerTypeEditCtaTap(
    val passengerTypeId: String,
) : AnalyticsEvent2("option_passenger_edit_${passengerTypeId}_cta_tap") {
    override fun toString(): String = "PassengerTypeCtaTap(id=$passengerTypeId)"
}
