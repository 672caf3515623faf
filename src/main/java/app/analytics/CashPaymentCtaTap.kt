/*
 * Single action event object whose eventName is "cash_payment_cta_tap".
 */
package app.analytics

data object CashPaymentCtaTap : AnalyticsEvent2("cash_payment_cta_tap")
