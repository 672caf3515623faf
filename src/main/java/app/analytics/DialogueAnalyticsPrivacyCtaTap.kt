/*
 * Privacy tap in the analytics dialog; being a single object, every use is equal.
 */
package app.analytics

data object DialogueAnalyticsPrivacyCtaTap : AnalyticsEvent2("dialogue_analytics_privacy_cta_tap") {
  override fun toString() = "PrivacyCtaTap"
}
