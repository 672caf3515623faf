/*
 * Single action event object whose eventName is "menu_account_edit_name_cta_tap".
 */
package app.analytics

data object MenuAccountEditNameCtaTap : AnalyticsEvent2("menu_account_edit_name_cta_tap")
