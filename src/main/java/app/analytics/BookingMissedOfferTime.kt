/*
 * Single action event object whose eventName is "booking_missed_offer_time".
 */
package app.analytics

data object BookingMissedOfferTime : AnalyticsEvent2("booking_missed_offer_time")
