/*
 * Stateless singleton that passes one constant key to AnalyticsEvent2, with default toString.
 */
package app.analytics

internal data object EnterCreditCtaTap : AnalyticsEvent2("menu_credits_enterCredit_cta_tap")
