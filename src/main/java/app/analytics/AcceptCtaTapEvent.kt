/*
 * Singleton analytics event named "dialogue_newTos_accept_cta_tap", printed as "AcceptCtaTap".
 */
package app.analytics

data object AcceptCtaTapEvent : AnalyticsEvent2(name = "dialogue_newTos_accept_cta_tap") {
    override fun toString() = "AcceptCtaTap"
}
