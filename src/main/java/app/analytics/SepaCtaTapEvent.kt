/*
 * Singleton analytics event named "booking_changePayment_SEPA_cta_tap", printed as "SEPACtaTap".
 */
package app.analytics

data object SepaCtaTapEvent : AnalyticsEvent2(name = "booking_changePayment_SEPA_cta_tap") {
    override fun toString() = "SEPACtaTap"
}
