/*
 * Declares a singleton analytics event for the payment change credits tap.
 */
package app.analytics

data object SCreditsCtaTap : AnalyticsEvent2("booking_changePayment_SCredits_cta_tap")
