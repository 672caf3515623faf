/*
 * Stateless event object: every report through it carries the same key string.
 */
package app.analytics

data object MenuIxviLinPastRebookCtaTap : AnalyticsEvent2("menu_ixvi_lin_past_rebook_cta_tap")
