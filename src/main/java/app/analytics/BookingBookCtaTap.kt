/*
 * Singleton event for "booking_book_cta_tap", logged by toString as "BookCtaTap".
 */
package app.analytics

data object BookingBookCtaTap : AnalyticsEvent2("booking_book_cta_tap") {
    override fun toString(): String = "BookCtaTap"
}
