/*
 * One shared event instance whose key is a fixed literal, never built per call.
 */
package app.analytics

data object MenuCreditCardEditCtaTap : AnalyticsEvent2("menu_credit_card_edit_cta_tap")
