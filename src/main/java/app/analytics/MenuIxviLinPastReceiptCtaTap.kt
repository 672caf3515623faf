/*
 * As a data object it prints as its bare name and equals only itself.
 */
package app.analytics

data object MenuIxviLinPastReceiptCtaTap : AnalyticsEvent2("menu_ixvi_lin_past_receipt_cta_tap")
