/*
 * Single action event object whose eventName is "menu_account_perm_receipts_toggle_on".
 */
package app.analytics

data object MenuAccountPermReceiptsToggleOn : AnalyticsEvent2("menu_account_perm_receipts_toggle_on")
