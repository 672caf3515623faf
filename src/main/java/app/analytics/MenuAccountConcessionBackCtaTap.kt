/*
 * Single action event object whose eventName is "menu_account_concession_back_cta_tap".
 */
package app.analytics

data object MenuAccountConcessionBackCtaTap : AnalyticsEvent2("menu_account_concession_back_cta_tap")
