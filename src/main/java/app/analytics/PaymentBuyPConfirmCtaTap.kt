/*
 * Unlike OptionChange, this event has no fields, so its key cannot change at runtime.
 */
package app.analytics

data object PaymentBuyPConfirmCtaTap : AnalyticsEvent2("payment_buy_p_confirm_cta_tap")
