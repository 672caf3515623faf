/*
 * Singleton handing a fixed key to AnalyticsEvent2; toString returns a shorter label.
 */
package app.analytics

internal data object AddPassengerConfirm : AnalyticsEvent2("ride_addPsg_ediview_confirm") {
    override fun toString(): String = "Confirm"
}
