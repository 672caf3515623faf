/*
 * Unlike OptionChange, this event has no fields, so its key cannot change at runtime.
 */
package app.analytics

data object MenuCreditsEditCtaTap : AnalyticsEvent2("menu_credits_edit_cta_tap")
