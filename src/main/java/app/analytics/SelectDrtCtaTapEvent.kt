/*
 * Singleton analytics event named "connect_select_DRT_cta_tap", printed as "SelectDRTCtaTap".
 */
package app.analytics

data object SelectDrtCtaTapEvent : AnalyticsEvent2(name = "connect_select_DRT_cta_tap") {
    override fun toString() = "SelectDRTCtaTap"
}
