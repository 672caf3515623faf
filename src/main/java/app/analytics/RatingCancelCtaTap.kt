/*
 * Singleton handing a fixed key to AnalyticsEvent2; toString gives "CancelCtaTap" instead.
 */
package app.analytics

internal data object RatingCancelCtaTap : AnalyticsEvent2("rating_cancel_cta_tap") {
    override fun toString(): String = "CancelCtaTap"
}
