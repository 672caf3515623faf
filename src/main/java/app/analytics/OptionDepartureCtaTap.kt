/*
 * Unlike OptionChange, this event has no fields, so its key cannot change at runtime.
 */
package app.analytics

data object OptionDepartureCtaTap : AnalyticsEvent2("option_departure_cta_tap")
