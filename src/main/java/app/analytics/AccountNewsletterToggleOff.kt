/*
 * Single action event object whose eventName is "account_newsletter_toggle_off".
 */
package app.analytics

data object AccountNewsletterToggleOff : AnalyticsEvent2("account_newsletter_toggle_off")
