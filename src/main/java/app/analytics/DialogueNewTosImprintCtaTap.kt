/*
 * Single action event object whose eventName is "dialogue_new_tos_imprint_cta_tap".
 */
package app.analytics

data object DialogueNewTosImprintCtaTap : AnalyticsEvent2("dialogue_new_tos_imprint_cta_tap")
