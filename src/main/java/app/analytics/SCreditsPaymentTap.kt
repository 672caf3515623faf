/*
 * Stateless event object: every report through it carries the same key string.
 */
package app.analytics

data object SCreditsPaymentTap : AnalyticsEvent2("s_credits_payment_tap")
