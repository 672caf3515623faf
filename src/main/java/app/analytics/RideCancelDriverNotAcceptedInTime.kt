/*
 * Singleton event for "ride_cancel_driverNotAcceptedInTime", printed with the same words minus the
 * "ride" prefix.
 */
package app.analytics

data object RideCancelDriverNotAcceptedInTime : AnalyticsEvent2("ride_cancel_driverNotAcceptedInTime") {
    override fun toString(): String = "CancelDriverNotAcceptedInTime"
}
