/*
 * Tip change-payment icon tap, shortened in logs to "IconTap".
 */
package app.analytics

data object RideTipChangePaymentIconTap : AnalyticsEvent2("rideTip_changePayment_icon_tap") {
  override fun toString() = "IconTap"
}
