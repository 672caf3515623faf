/*
 * Single action event object whose eventName is "legal_back_cta_tap".
 */
package app.analytics

data object LegalBackCtaTap : AnalyticsEvent2("legal_back_cta_tap")
