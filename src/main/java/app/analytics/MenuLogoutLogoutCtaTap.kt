/*
 * As a data object it prints as its bare name and equals only itself.
 */
package app.analytics

data object MenuLogoutLogoutCtaTap : AnalyticsEvent2("menu_logout_logout_cta_tap")
