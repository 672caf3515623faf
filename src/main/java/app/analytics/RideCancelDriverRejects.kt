/*
 * Singleton event for "ride_cancel_driverRejects", printed as "CancelDriverRejects".
 */
package app.analytics

data object RideCancelDriverRejects : AnalyticsEvent2("ride_cancel_driverRejects") {
    override fun toString(): String = "CancelDriverRejects"
}
