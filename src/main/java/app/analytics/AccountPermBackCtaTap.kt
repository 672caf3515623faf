/*
 * Single action event object whose eventName is "account_perm_back_cta_tap".
 */
package app.analytics

data object AccountPermBackCtaTap : AnalyticsEvent2("account_perm_back_cta_tap")
