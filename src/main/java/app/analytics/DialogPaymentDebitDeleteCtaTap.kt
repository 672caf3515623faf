/*
 * Debit dialog delete tap, logged as "DialogDeleteCtaTap" and recorded with the "A_" prefix.
 */
package app.analytics

data object DialogPaymentDebitDeleteCtaTap : AnalyticsEvent2("dialogue_payment_debit_delete_cta_tap") {
  override fun toString() = "DialogDeleteCtaTap"
}
