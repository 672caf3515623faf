/*
 * Singleton event "booking_changePayment_icon_tap"; its toString gives only the short label "Tap".
 */
package app.analytics

data object ChangePaymentIconTapEvent : AnalyticsEvent2(name = "booking_changePayment_icon_tap") {
    override fun toString() = "Tap"
}
