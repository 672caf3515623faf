/*
 * PayPal tap in tip change-payment, logged as "PayPalTap".
 */
package app.analytics

data object RideTipChangePaymentPayPalTap : AnalyticsEvent2("rideTip_changePayment_PayPal_tap") {
  override fun toString() = "PayPalTap"
}
