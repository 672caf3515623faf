/*
 * Single action event object whose eventName is "credit_card_back_cta_tap".
 */
package app.analytics

data object CreditCardBackCtaTap : AnalyticsEvent2("credit_card_back_cta_tap")
