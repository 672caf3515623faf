/*
 * Stateless event object: every report through it carries the same key string.
 */
package app.analytics

data object MenuSupportSmsCtaTap : AnalyticsEvent2("menu_support_sms_cta_tap")
