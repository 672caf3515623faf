/*
 * Stateless event object: every report through it carries the same key string.
 */
package app.analytics

data object MenuLogoutCtaTap : AnalyticsEvent2("menu_logout_cta_tap")
