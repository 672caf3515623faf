/*
 * Cancel tap in change-payment; the label "CancelTap" drops the booking context.
 */
package app.analytics

data object BookingChangePaymentCancelTap : AnalyticsEvent2("booking_changePayment_cancel_tap") {
  override fun toString() = "CancelTap"
}
