/*
 * Singleton event for "ride_additionalRsg_overview_confirm", printed as "Confirm".
 */
package app.analytics

data object RideAdditionalRsgConfirm : AnalyticsEvent2("ride_additionalRsg_overview_confirm") {
    override fun toString(): String = "Confirm"
}
