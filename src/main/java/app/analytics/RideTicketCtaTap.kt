/*
 * Stateless event object: every report through it carries the same key string.
 */
package app.analytics

data object RideTicketCtaTap : AnalyticsEvent2("ride_ticket_cta_tap")
