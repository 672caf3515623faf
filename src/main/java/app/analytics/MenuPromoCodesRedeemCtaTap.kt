/*
 * As a data object it prints as its bare name and equals only itself.
 */
package app.analytics

data object MenuPromoCodesRedeemCtaTap : AnalyticsEvent2("menu_promo_codes_redeem_cta_tap")
