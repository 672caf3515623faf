/*
 * Stateless event object: every report through it carries the same key string.
 */
package app.analytics

data object MenuIxviLinActiveCtaTap : AnalyticsEvent2("menu_ixvi_lin_active_cta_tap")
