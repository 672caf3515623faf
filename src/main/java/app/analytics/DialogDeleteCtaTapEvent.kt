/*
 * Singleton analytics event named "dialogue_payment_credit_delete_cta_tap", printed as
 * "DialogDeleteCtaTap".
 */
package app.analytics

data object DialogDeleteCtaTapEvent : AnalyticsEvent2(name = "dialogue_payment_credit_delete_cta_tap") {
    override fun toString() = "DialogDeleteCtaTap"
}
