/*
 * As a data object it prints as its bare name and equals only itself.
 */
package app.analytics

data object MenuIxviLinActiveTomCtaTap : AnalyticsEvent2("menu_ixvi_lin_active_tom_cta_tap")
