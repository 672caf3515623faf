/*
 * Stateless event object: every report through it carries the same key string.
 */
package app.analytics

data object MenuCreditsBuyCreditBackCtaTap : AnalyticsEvent2("menu_credits_buy_credit_back_cta_tap")
