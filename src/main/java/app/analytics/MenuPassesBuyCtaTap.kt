/*
 * Unlike OptionChange, this event has no fields, so its key cannot change at runtime.
 */
package app.analytics

data object MenuPassesBuyCtaTap : AnalyticsEvent2("menu_passes_buy_cta_tap")
