/*
 * Fixed-key event; nothing varies between uses, so one instance serves every report.
 */
package app.analytics

data object MenuLegalPrivacyCtaTap : AnalyticsEvent2("menu_legal_privacy_cta_tap")
