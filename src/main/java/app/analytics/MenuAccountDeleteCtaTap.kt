/*
 * Single action event object whose eventName is "menu_account_delete_cta_tap".
 */
package app.analytics

data object MenuAccountDeleteCtaTap : AnalyticsEvent2("menu_account_delete_cta_tap")
