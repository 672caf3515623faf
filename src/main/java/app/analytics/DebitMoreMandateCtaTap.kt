/*
 * Single action event object whose eventName is "debit_more_mandate_cta_tap".
 */
package app.analytics

data object DebitMoreMandateCtaTap : AnalyticsEvent2("debit_more_mandate_cta_tap")
