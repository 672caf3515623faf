/*
 * Single action event object whose eventName is "menu_account_permission_cta_tap".
 */
package app.analytics

data object MenuAccountPermissionCtaTap : AnalyticsEvent2("menu_account_permission_cta_tap")
