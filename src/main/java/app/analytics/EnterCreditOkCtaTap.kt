/*
 * Stateless singleton that passes one constant key to AnalyticsEvent2, with default toString.
 */
package app.analytics

internal data object EnterCreditOkCtaTap : AnalyticsEvent2("menu_credits_enterCredit_ok_cta_tap")
