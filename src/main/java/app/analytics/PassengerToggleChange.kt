/*
 * Builds its AnalyticsEvent2 key from both fields: id "7", true gives
 * "ride_addPsg_eV_7_change_true".
 */
package app.analytics

internal data class PassengerToggleChange(
    val passengerId: String,
    val changed: Boolean,
) : AnalyticsEvent2("ride_addPsg_eV_${passengerId}_change_$changed") {
    override fun toString(): String = "Boolean(id=$passengerId, value=$changed)"
}
