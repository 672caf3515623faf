/*
 * Single action event object whose eventName is "menu_account_perm_receipts_toggle_off".
 */
package app.analytics

data object MenuAccountPermReceiptsToggleOff : AnalyticsEvent2("menu_account_perm_receipts_toggle_off")
