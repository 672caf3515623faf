/*
 * Single screen event object, passing "dialogAnalytics" to ScreenEvent's constructor.
 */
package app.analytics

data object DialogAnalyticsScreen : ScreenEvent("dialogAnalytics")
