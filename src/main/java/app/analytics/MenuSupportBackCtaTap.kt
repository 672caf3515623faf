/*
 * Support menu back tap; its label matches MenuPaymentBackCtaTap, so use the event name.
 */
package app.analytics

data object MenuSupportBackCtaTap : AnalyticsEvent2("menu_support_back_cta_tap") {
  override fun toString() = "BackCtaTap"
}
