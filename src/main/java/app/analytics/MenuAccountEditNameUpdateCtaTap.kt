/*
 * Single action event object whose eventName is "menu_account_edit_name_update_cta_tap".
 */
package app.analytics

data object MenuAccountEditNameUpdateCtaTap : AnalyticsEvent2("menu_account_edit_name_update_cta_tap")
