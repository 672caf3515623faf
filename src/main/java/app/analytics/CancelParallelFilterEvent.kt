/*
 * Singleton analytics event named "ride_cancel_parallel_filter", printed as
 * "CancelParallelFilter".
 */
package app.analytics

data object CancelParallelFilterEvent : AnalyticsEvent2(name = "ride_cancel_parallel_filter") {
    override fun toString() = "CancelParallelFilter"
}
