/*
 * Singleton analytics event named "dialogue_payment_fail_resolve_cta_tap", printed as
 * "DialogResolveCtaTap".
 */
package app.analytics

data object DialogResolveCtaTapEvent : AnalyticsEvent2(name = "dialogue_payment_fail_resolve_cta_tap") {
    override fun toString() = "DialogResolveCtaTap"
}
