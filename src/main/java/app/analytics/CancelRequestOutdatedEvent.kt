/*
 * Singleton analytics event named "ride_cancel_requestOutdated", printed as
 * "CancelRequestOutdated".
 */
package app.analytics

data object CancelRequestOutdatedEvent : AnalyticsEvent2(name = "ride_cancel_requestOutdated") {
    override fun toString() = "CancelRequestOutdated"
}
