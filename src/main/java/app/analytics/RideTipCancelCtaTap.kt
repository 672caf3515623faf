/*
 * Singleton event for "rideTip_cancel_cta_tap"; it shares the "CancelCtaTap" label with the two
 * menu cancel events.
 */
package app.analytics

data object RideTipCancelCtaTap : AnalyticsEvent2("rideTip_cancel_cta_tap") {
    override fun toString(): String = "CancelCtaTap"
}
