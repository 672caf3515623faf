/*
 * Models a ticket either as per-passenger mobile tickets with a fallback URL, or as one web URL.
 */
package com.dormeria.domain.ride.models

interface TicketData {

    data class MobileTickets(
        val fallbackUrl: String,
        val tickets: List<PassengerTicket>
    ) : TicketData {

        data class PassengerTicket(
            val passengerName: String,
            val ticketIdent: TicketIdent
        )
    }

    data class WebTicket(
        val url: String
    ) : TicketData
}
