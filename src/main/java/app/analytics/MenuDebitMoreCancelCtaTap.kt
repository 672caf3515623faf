/*
 * Cancel tap in the debit "more" menu, logged as "MoreCancelCtaTap".
 */
package app.analytics

data object MenuDebitMoreCancelCtaTap : AnalyticsEvent2("menu_debit_more_cancel_cta_tap") {
  override fun toString() = "MoreCancelCtaTap"
}
