/*
 * Single action event object whose eventName is "debit_edit_cta_tap".
 */
package app.analytics

data object DebitEditCtaTap : AnalyticsEvent2("debit_edit_cta_tap")
