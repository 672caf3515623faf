/*
 * Single action event object whose eventName is "menu_account_concession_cta_tap".
 */
package app.analytics

data object MenuAccountConcessionCtaTap : AnalyticsEvent2("menu_account_concession_cta_tap")
