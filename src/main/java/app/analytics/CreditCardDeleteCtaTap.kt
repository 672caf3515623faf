/*
 * Single action event object whose eventName is "credit_card_delete_cta_tap".
 */
package app.analytics

data object CreditCardDeleteCtaTap : AnalyticsEvent2("credit_card_delete_cta_tap")
