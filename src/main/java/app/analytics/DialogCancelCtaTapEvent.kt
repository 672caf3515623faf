/*
 * Singleton analytics event named "dialogue_payment_credit_cancel_cta_tap", printed as
 * "DialogCancelCtaTap".
 */
package app.analytics

data object DialogCancelCtaTapEvent : AnalyticsEvent2(name = "dialogue_payment_credit_cancel_cta_tap") {
    override fun toString() = "DialogCancelCtaTap"
}
