/*
 * Declares a singleton analytics event for switching the newsletter permission on.
 */
package app.analytics

data object NewsletterToggleOn : AnalyticsEvent2("menu_account_perm_news_toggle_on")
