/*
 * Gives each ride action a fixed number and opens a mobile ticket screen through the navigator.
 */
package ixvilin.list

import app.booking.state.Destination.Ticket as TicketDestination
import app.navigation.Navigator
import com.dormeria.domain.ride.models.TicketIdent
import com.dormeria.lib.ticketing.model.Ticket

object RideActions {
    /**
     * The when covers the sealed RideAction with no else branch, so a new subclass will not
     * compile until it gets a number here; the results run from 0 for GoToEldeZo to 8 for
     * CancelRide.
     */
    fun actionOrdinal(action: RideBooking.RideAction): Int {
        return when (action) {
            is RideBooking.RideAction.GoToEldeZo -> 0
            is RideBooking.RideAction.BookAgain -> 1
            is RideBooking.RideAction.ReturnRide -> 2
            is RideBooking.RideAction.Tomorrow -> 3
            is RideBooking.RideAction.OneWeek -> 4
            is RideBooking.RideAction.Tickets -> 5
            is RideBooking.RideAction.Receipt -> 6
            is RideBooking.RideAction.Support -> 7
            is RideBooking.RideAction.CancelRide -> 8
        }
    }

    /**
     * Callers reach the ticket screen through this public entry, which hands its arguments
     * unchanged to the private helper below.
     */
    fun sendMobileTicket(
        navigator: Navigator,
        ticketId: String,
        ident: TicketIdent,
    ) {
        dispatchMobileTicket(navigator, ticketId, ident)
    }

    /**
     * Wraps the id and ident in a MobileTicket and pushes a ticket destination onto the navigator.
     */
    private fun dispatchMobileTicket(navigator: Navigator, ticketId: String, ident: TicketIdent) {
        val ticket = Ticket.MobileTicket(ticketId, ident)
        navigator.navigateForward(TicketDestination(ticket))
    }
}
