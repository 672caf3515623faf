/*
 * Single action event object whose eventName is "credit_card_add_save_cta_tap".
 */
package app.analytics

data object CreditCardAddSaveCtaTap : AnalyticsEvent2("credit_card_add_save_cta_tap")
