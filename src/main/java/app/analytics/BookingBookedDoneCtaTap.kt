/*
 * Done tap after booking, recorded as "A_booking_booked_done_cta_tap" through EventRecord.
 */
package app.analytics

data object BookingBookedDoneCtaTap : AnalyticsEvent2("booking_booked_done_cta_tap") {
  override fun toString() = "BookingDoneCtaTap"
}
