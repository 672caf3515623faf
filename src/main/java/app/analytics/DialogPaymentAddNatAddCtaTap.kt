/*
 * Singleton event for "dialogue_payment_add_natAdd_cta_tap", printed as "DialogAddCtaTap".
 */
package app.analytics

data object DialogPaymentAddNatAddCtaTap : AnalyticsEvent2("dialogue_payment_add_natAdd_cta_tap") {
    override fun toString(): String = "DialogAddCtaTap"
}
