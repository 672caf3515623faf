/*
 * Single action event object whose eventName is "menu_account_delete_delete_cta_tap".
 */
package app.analytics

data object MenuAccountDeleteDeleteCtaTap : AnalyticsEvent2("menu_account_delete_delete_cta_tap")
