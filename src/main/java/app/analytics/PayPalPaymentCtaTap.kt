/*
 * As a data object it prints as its bare name and equals only itself.
 */
package app.analytics

data object PayPalPaymentCtaTap : AnalyticsEvent2("paypal_payment_cta_tap")
