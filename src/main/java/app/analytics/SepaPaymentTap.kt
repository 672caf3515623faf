/*
 * As a data object it prints as its bare name and equals only itself.
 */
package app.analytics

data object SepaPaymentTap : AnalyticsEvent2("sepa_payment_tap")
