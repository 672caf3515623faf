/*
 * Single action event object whose eventName is "debit_more_cta_tap".
 */
package app.analytics

data object DebitMoreCtaTap : AnalyticsEvent2("debit_more_cta_tap")
