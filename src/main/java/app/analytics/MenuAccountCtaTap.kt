/*
 * Single action event object whose eventName is "menu_account_cta_tap".
 */
package app.analytics

data object MenuAccountCtaTap : AnalyticsEvent2("menu_account_cta_tap")
