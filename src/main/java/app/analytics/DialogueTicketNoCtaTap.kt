/*
 * Singleton event for "dialogue_ticket_no_cta_tap", printed as "NoCtaTap".
 */
package app.analytics

data object DialogueTicketNoCtaTap : AnalyticsEvent2("dialogue_ticket_no_cta_tap") {
    override fun toString(): String = "NoCtaTap"
}
