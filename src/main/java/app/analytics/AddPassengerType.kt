/*
 * Appends id to ride_addPsg_aV_, so id x gives ride_addPsg_aV_x; equality compares id.
 */
package app.analytics

data class AddPassengerType(private val id: String) : AnalyticsEvent2(name = "ride_addPsg_aV_" + id) {
    override fun toString(): String = "PassengerType(id=" + id + ")"
}
