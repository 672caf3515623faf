/*
 * Singleton event for "ride_cancel_driverCancelled", printed as "CancelDriverCancelled".
 */
package app.analytics

data object RideCancelDriverCancelled : AnalyticsEvent2("ride_cancel_driverCancelled") {
    override fun toString(): String = "CancelDriverCancelled"
}
