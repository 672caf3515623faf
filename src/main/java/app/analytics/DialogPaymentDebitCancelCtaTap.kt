/*
 * Debit dialog cancel tap; the event name keeps the "dialogue_" spelling.
 */
package app.analytics

data object DialogPaymentDebitCancelCtaTap : AnalyticsEvent2("dialogue_payment_debit_cancel_cta_tap") {
  override fun toString() = "DialogCancelCtaTap"
}
