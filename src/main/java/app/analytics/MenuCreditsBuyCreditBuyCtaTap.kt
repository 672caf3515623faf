/*
 * As a data object it prints as its bare name and equals only itself.
 */
package app.analytics

data object MenuCreditsBuyCreditBuyCtaTap : AnalyticsEvent2("menu_credits_buy_credit_buy_cta_tap")
