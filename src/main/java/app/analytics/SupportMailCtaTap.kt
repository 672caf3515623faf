/*
 * Unlike OptionChange, this event has no fields, so its key cannot change at runtime.
 */
package app.analytics

data object SupportMailCtaTap : AnalyticsEvent2("support_mail_cta_tap")
