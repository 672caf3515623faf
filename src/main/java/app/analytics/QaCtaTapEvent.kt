/*
 * Singleton analytics event named "menu_support_qa_cta_tap", printed as "QaCtaTap".
 */
package app.analytics

data object QaCtaTapEvent : AnalyticsEvent2(name = "menu_support_qa_cta_tap") {
    override fun toString() = "QaCtaTap"
}
