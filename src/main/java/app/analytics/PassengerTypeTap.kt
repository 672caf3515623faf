/*
 * Appends the type id to the AnalyticsEvent2 key; equality compares only that id.
 */
package app.analytics

internal data class PassengerTypeTap(
    val passengerTypeId: String,
) : AnalyticsEvent2("ride_addPsg_eV_$passengerTypeId") {
    override fun toString(): String = "PassengerType(id=$passengerTypeId)"
}
