package app.booking.state

typealias TicketDestination = Destination.Ticket
