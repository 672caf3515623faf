/*
 * Unlike OptionChange, this event has no fields, so its key cannot change at runtime.
 */
package app.analytics

data object MenuLegalTosCtaTap : AnalyticsEvent2("menu_legal_tos_cta_tap")
