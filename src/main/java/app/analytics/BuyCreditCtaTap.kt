/*
 * Single action event object whose eventName is "buy_credit_cta_tap".
 */
package app.analytics

data object BuyCreditCtaTap : AnalyticsEvent2("buy_credit_cta_tap")
