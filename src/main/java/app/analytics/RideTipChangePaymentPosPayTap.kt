/*
 * PosPay is in the event name, but the log label reads "InVehiclePaymentTap".
 */
package app.analytics

data object RideTipChangePaymentPosPayTap : AnalyticsEvent2("rideTip_changePayment_PosPay_tap") {
  override fun toString() = "InVehiclePaymentTap"
}
