/*
 * Stateless event object: every report through it carries the same key string.
 */
package app.analytics

data object MenuPromoCodesCtaTap : AnalyticsEvent2("menu_promo_codes_cta_tap")
