/*
 * Single action event object whose eventName is "dialogue_new_tos_privacy_cta_tap".
 */
package app.analytics

data object DialogueNewTosPrivacyCtaTap : AnalyticsEvent2("dialogue_new_tos_privacy_cta_tap")
