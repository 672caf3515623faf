/*
 * Payment menu back tap; its label matches MenuSupportBackCtaTap, so the event name tells them
 * apart.
 */
package app.analytics

data object MenuPaymentBackCtaTap : AnalyticsEvent2("menu_payment_back_cta_tap") {
  override fun toString() = "BackCtaTap"
}
