/*
 * Single action event object whose eventName is "account_analytics_toggle_on".
 */
package app.analytics

data object AccountAnalyticsToggleOn : AnalyticsEvent2("account_analytics_toggle_on")
