/*
 * As a data object it prints as its bare name and equals only itself.
 */
package app.analytics

data object MenuSupportWebsiteCtaTap : AnalyticsEvent2("menu_support_website_cta_tap")
