/*
 * Single action event object whose eventName is "dialog_call_driver_call_cta_tap".
 */
package app.analytics

data object DialogCallDriverCallCtaTap : AnalyticsEvent2("dialog_call_driver_call_cta_tap")
