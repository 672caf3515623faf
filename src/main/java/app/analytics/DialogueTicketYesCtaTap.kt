/*
 * Ticket dialog yes tap, reduced in logs to the label "YesCtaTap".
 */
package app.analytics

data object DialogueTicketYesCtaTap : AnalyticsEvent2("dialogue_ticket_yes_cta_tap") {
  override fun toString() = "YesCtaTap"
}
