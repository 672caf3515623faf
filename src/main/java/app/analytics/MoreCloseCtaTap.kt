/*
 * Unlike OptionChange, this event has no fields, so its key cannot change at runtime.
 */
package app.analytics

data object MoreCloseCtaTap : AnalyticsEvent2("more_close_cta_tap")
