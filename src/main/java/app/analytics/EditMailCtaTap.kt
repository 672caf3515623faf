/*
 * Stateless singleton that passes one constant key to AnalyticsEvent2, with default toString.
 */
package app.analytics

internal data object EditMailCtaTap : AnalyticsEvent2("menu_account_editMail_cta_tap")
