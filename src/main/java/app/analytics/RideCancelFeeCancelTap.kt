/*
 * Singleton handing a fixed key to AnalyticsEvent2; toString gives "CancelWithFeeTap" instead.
 */
package app.analytics

internal data object RideCancelFeeCancelTap : AnalyticsEvent2("dialogue_rideCancelFee_cancel_tap") {
    override fun toString(): String = "CancelWithFeeTap"
}
