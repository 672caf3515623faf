/*
 * Single action event object whose eventName is "buy_credit_selected_tap".
 */
package app.analytics

data object BuyCreditSelectedTap : AnalyticsEvent2("buy_credit_selected_tap")
