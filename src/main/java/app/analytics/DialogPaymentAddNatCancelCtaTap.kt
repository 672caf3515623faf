/*
 * Singleton event for "dialogue_payment_add_natCancel_cta_tap", printed as "DialogCancelCtaTap".
 */
package app.analytics

data object DialogPaymentAddNatCancelCtaTap : AnalyticsEvent2("dialogue_payment_add_natCancel_cta_tap") {
    override fun toString(): String = "DialogCancelCtaTap"
}
