/*
 * Unlike OptionChange, this event has no fields, so its key cannot change at runtime.
 */
package app.analytics

data object MenuIxviLinCtaTap : AnalyticsEvent2("menu_ixvi_lin_cta_tap")
