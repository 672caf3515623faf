/*
 * Credit-card tap in change-payment, with the log label "CCCtaTap".
 */
package app.analytics

data object BookingChangePaymentCCCtaTap : AnalyticsEvent2("booking_changePayment_CC_cta_tap") {
  override fun toString() = "CCCtaTap"
}
