/*
 * Fixed-key event; nothing varies between uses, so one instance serves every report.
 */
package app.analytics

data object MenuTicketingMyTickets : AnalyticsEvent2("menu_ticketing_my_tickets")
