/*
 * Singleton analytics event named "rideTip_tip_cta_tap", printed as "TipCtaTap".
 */
package app.analytics

data object TipCtaTapEvent : AnalyticsEvent2(name = "rideTip_tip_cta_tap") {
    override fun toString() = "TipCtaTap"
}
