/*
 * One shared event instance whose key is a fixed literal, never built per call.
 */
package app.analytics

data object MenuPromoCodesBackCtaTap : AnalyticsEvent2("menu_promo_codes_back_cta_tap")
