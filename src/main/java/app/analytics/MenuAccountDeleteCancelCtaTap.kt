/*
 * Single action event object whose eventName is "menu_account_delete_cancel_cta_tap".
 */
package app.analytics

data object MenuAccountDeleteCancelCtaTap : AnalyticsEvent2("menu_account_delete_cancel_cta_tap")
